package scrolling

/** Hands a scroll or fling amount (packed, x high, y low) of [source] to the nested scroll parents. */
interface NestedDispatcher {
    fun dispatch(source: Int, available: Long)
}
