/*
 * Holds one thread's name, crash flag, stack and optional state.
 */
package M7

data class LogThread(val name: String, val crashed: Boolean, val stack: String, val state: String?)
