package layer

/** Makes the graphics layers of animated items. */
class LayerContext {
    fun createLayer(topLeft: Long): DrawLayer = DrawLayer(topLeft)

    /** Frees what [layer] recorded; it is not drawn again. */
    fun releaseLayer(layer: DrawLayer) = layer.picture.close()
}
