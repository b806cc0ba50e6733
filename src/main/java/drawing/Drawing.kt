package drawing

import android.graphics.Paint
import graphics.FillBrush
import graphics.ShapePath
import node.NodeDrawScope

/** Drawing on a node's canvas. */
object Drawing {
    /**
     * Fills [path] with [brush] on [scope]'s canvas. [mask] marks the arguments left at their
     * defaults: 4 [alpha] (1), 8 [style] (fill).
     */
    @JvmStatic
    fun drawPathDefault(scope: NodeDrawScope, path: ShapePath, brush: FillBrush, alpha: Float, style: Any?, mask: Int) {
        val c = Z0.M_2.components(brush.color)
        val a = if (mask and 4 != 0) 1f else alpha
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = Paint.Style.FILL
            color = android.graphics.Color.argb(c[3] * a, c[0], c[1], c[2])
        }
        scope.canvasState.drawState.canvas().drawPath(path, paint)
    }
}
