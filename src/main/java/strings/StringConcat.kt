package strings

/** Joins strings. */
object StringConcat {
    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = first + second + third

    /** Appends each part to the builder and returns the whole text. */
    @JvmStatic
    fun appendAll(builder: StringBuilder, vararg parts: Any?): String {
        for (part in parts) {
            builder.append(part)
        }
        return builder.toString()
    }
}
