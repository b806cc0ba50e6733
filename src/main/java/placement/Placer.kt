package placement

/** Places items at its current position. */
class Placer(@JvmField val x: Int, @JvmField val y: Int) {
    companion object {
        @JvmStatic
        fun placeWithLayer(placer: Placer, item: PlaceableItem, layerBlock: Any?) {
            item.placeAt(placer.x, placer.y, layerBlock)
        }
    }
}
