package nodes

import android.graphics.Canvas

/** The draw context: the canvas, the clip [transform] and the size (packed) of the area drawn. */
class DrawState(private val canvas: Canvas, @JvmField var size: Long, @JvmField val transform: Any?) {
    fun canvas(): Canvas = canvas

    fun savedSize(): Long = size
}
