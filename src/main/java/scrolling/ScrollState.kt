package scrolling

// The scroll position of a scrollable container.
class ScrollState(var value: Int) {
    val interactionSource: Any = Any()

    companion object {
        // Saves the position as an Int and restores a state from it.
        @JvmField
        val SAVER: Pair<(ScrollState) -> Any?, (Any?) -> ScrollState> =
            Pair({ it.value }, { ScrollState(it as Int) })
    }
}
