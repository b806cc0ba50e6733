package androidx.compose.ui.draw

/** The shadow modifier's element: elevation in dp [a], shape [b], clip [c], ambient [d] and spot [e] colours. */
class ShadowGraphicsLayerElement(
    @JvmField val a: Float,
    @JvmField val b: Any?,
    @JvmField val c: Boolean,
    @JvmField val d: Long,
    @JvmField val e: Long
)
