package graphics

/** A graphics layer's properties as a layer block sets them; [size] is packed as in PackedSize. */
interface LayerScope {
    val size: Long

    fun setScaleX(scale: Float)

    fun setScaleY(scale: Float)

    fun setTransformOrigin(origin: Long)
}
