package insets

import layout.Direction

/** Paddings in dp; the start side depends on the layout direction. */
class PaddingSpec(private val left: Float, private val right: Float) {
    fun startPadding(direction: Direction): Float = if (direction == Direction.Rtl) right else left
}
