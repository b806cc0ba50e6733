package y

object MessageFormatter {
    // The values 1..count of an enumeration kept as numbers.
    @JvmStatic
    fun ordinalValues(count: Int): IntArray = IntArray(count) { it + 1 }

    // The JSON text of a connection's effective type, numbered 1..4.
    @JvmStatic
    fun effectiveTypeJson(value: Int): String =
        when (value) {
            1 -> "slow_2g"
            2 -> "2g"
            3 -> "3g"
            4 -> "4g"
            else -> throw IllegalArgumentException("Unknown effective type " + value)
        }
}
