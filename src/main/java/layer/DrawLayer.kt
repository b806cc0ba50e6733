package layer

import android.graphics.Canvas
import android.graphics.Picture

/** A recorded graphics layer: what it draws and its [topLeft] (x high, y low 32 bits). */
class DrawLayer(@JvmField val topLeft: Long) {
    @JvmField val picture = Picture()

    fun draw(canvas: Canvas) {
        canvas.drawPicture(picture)
    }
}
