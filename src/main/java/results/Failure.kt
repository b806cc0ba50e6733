/*
 * Failure wraps the throwable that ended an operation as an Outcome.
 */
package results

data class Failure(val throwable: Throwable) : Outcome()
