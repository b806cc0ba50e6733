package Ub

import android.graphics.Canvas
import android.graphics.Path

/** A draw context over [canvas]; [b] is the context it was made from. */
class B_2(@JvmField val b: Any?, canvas: Canvas) {
    private val drawing = Drawing(canvas)

    /** The canvas's save count. */
    fun x(): Int = drawing.canvas.saveCount

    fun p(): Drawing = drawing

    class Drawing(@JvmField val canvas: Canvas) {
        /** save */
        fun e() {
            canvas.save()
        }

        /** Clips to [clip] (a path), intersecting when [op] is 1. */
        fun j(clip: Any?, op: Int) {
            if (clip is Path) {
                if (op == 1) canvas.clipPath(clip) else canvas.clipOutPath(clip)
            }
        }
    }
}
