package layer

/** Makes the graphics layers of animated items. */
class LayerContext {
    fun createLayer(topLeft: Long): DrawLayer = DrawLayer(topLeft)
}
