package asserts

object ByteArrayUtils {
    /** Throws IllegalStateException (with [message]) unless [expression] holds. */
    @JvmStatic
    fun check(expression: Boolean, message: Any?) {
        if (!expression) throw IllegalStateException(message?.toString())
    }
}
