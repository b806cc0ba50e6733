package node

import android.graphics.Canvas
import transform.Translator

/** Draws a node: its [canvasScope] and its own content ([drawContent]). */
class ContentDrawer(@JvmField val canvasScope: CanvasScope, private val content: (Canvas) -> Unit) {
    fun drawContent() {
        content(canvasScope.drawContext.canvas)
    }

    class CanvasScope(@JvmField val drawContext: DrawContext)

    /** The canvas drawn into and its [transform]. */
    class DrawContext(@JvmField val canvas: Canvas) {
        @JvmField val transform: Any = Translator(canvas)
    }
}
