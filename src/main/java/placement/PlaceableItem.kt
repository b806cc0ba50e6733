package placement

/** Something measured that a placer puts at a position, in a layer set up by a layer block. */
interface PlaceableItem {
    fun placeAt(x: Int, y: Int, layerBlock: Any?)
}
