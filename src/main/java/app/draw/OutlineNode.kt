package app.draw

/** A node drawing [shape]; [outline] is the last outline made for it. */
class OutlineNode(@JvmField val shape: DrawShape) {
    @JvmField var outline: Outline? = null
}
