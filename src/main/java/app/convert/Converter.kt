package app.convert

/** Turns a scope's stored value into its text form. */
object Converter {
    @JvmStatic
    fun convert(value: Any?): String = value.toString()
}
