/*
 * Throws IllegalStateException with the message, and its Nothing return type lets callers use it
 * as an expression.
 */
package checks

object Preconditions {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
