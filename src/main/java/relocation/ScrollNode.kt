package relocation

import geometry.Bounds

/** A scrollable container: its viewport size (packed) and the offset that brings a rectangle into view. */
interface ScrollNode {
    val viewportSize: Long

    fun relocation(rect: Bounds, viewportSize: Long): Long
}
