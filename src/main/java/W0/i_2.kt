package W0

/** A layer's cached state: [b] is the graphics context; [c] resets it before one is stored. */
class i_2 {
    @JvmField var b: Any? = null
    @JvmField var layer: Any? = null

    fun c() {
        layer = null
    }
}
