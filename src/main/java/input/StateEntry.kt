package input

/** One pointer of an event: pressed, handled, and consumed. */
class StateEntry(
    @JvmField val pressed: Boolean,
    @JvmField val handled: Boolean,
    private val consumed: Boolean,
) {
    fun isConsumed(): Boolean = consumed
}
