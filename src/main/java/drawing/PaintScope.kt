package drawing

import android.graphics.Canvas

/** A place to draw: the canvas. */
interface PaintScope {
    val canvas: Canvas
}
