package placement

/** Something measured that a placer puts at a position, in a layer set up by a layer block. */
interface PlaceableItem {
    /** What is added to the position it is placed at (an integer offset, x high, y low). */
    val offsetCorrection: Long

    fun placeAt(x: Int, y: Int, layerBlock: Any?)

    /** Places it at [position] (an integer offset) with [zIndex]. */
    fun placeAt(position: Long, zIndex: Float, layerBlock: Any?)
}
