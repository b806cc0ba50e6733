package androidx.work

/** Layer drawing. */
object F_2 {
    /** Draws [layer] into the drawer's canvas. */
    @JvmStatic
    fun f(drawer: node.ContentDrawer, layer: layer.DrawLayer) {
        layer.draw(drawer.canvasScope.drawContext.canvas)
    }
}
