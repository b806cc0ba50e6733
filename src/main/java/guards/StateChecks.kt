/*
 * Throws IllegalStateException with the given message, which may be null, when the expression is
 * false.
 */
package guards

object StateChecks {
    @JvmStatic
    fun checkState(expression: Boolean, message: String?) {
        if (!expression) throw IllegalStateException(message)
    }
}
