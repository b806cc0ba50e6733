package y

/** The states of a capture session, each held as its ordinal plus one. */
object r_2 {
    private val NAMES = arrayOf("UNINITIALIZED", "INITIALIZED", "GET_SURFACE", "OPENING", "OPENED", "CLOSED",
        "RELEASING", "RELEASED")

    /** The ordinal of [state]. */
    @JvmStatic
    fun l(state: Int): Int = state - 1

    @JvmStatic
    fun n(state: Int): String = NAMES[state - 1]
}
