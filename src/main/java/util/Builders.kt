package util

/** Starts string builders. */
object Builders {
    /** A builder holding the parts in order. */
    @JvmStatic
    fun of(vararg parts: String?): StringBuilder {
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part)
        }
        return builder
    }
}
