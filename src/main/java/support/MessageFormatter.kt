package support

/** Enumerations as the merged code numbers them. */
object MessageFormatter {
    /** The values 1..count of an enumeration kept as numbers. */
    @JvmStatic
    fun values(count: Int): IntArray = y.MessageFormatter.ordinalValues(count)

    @JvmStatic
    fun describe(state: Any?): String = state.toString()

    @JvmStatic
    fun ordinal(state: Any?): Int = (state as Enum<*>).ordinal
}
