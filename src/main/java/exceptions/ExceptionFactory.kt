/*
 * Returns an IllegalStateException carrying the given message, without throwing it.
 */
package exceptions

object ExceptionFactory {
    @JvmStatic
    fun illegalState(message: String): IllegalStateException = IllegalStateException(message)
}
