package transform

import android.graphics.Canvas

/** Moves a canvas's origin. */
class Translator(private val canvas: Canvas) {
    fun translate(x: Float, y: Float) {
        canvas.translate(x, y)
    }
}
