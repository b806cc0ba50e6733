package formatting

object MessageFormatter {
    /** The two texts joined. */
    fun concat(prefix: String, message: String): String = prefix + message
}
