/*
 * Wraps a Canvas and applies rectangle clips to it by a numeric operation code.
 */
package shared

import android.graphics.Canvas
import android.graphics.Region

/** Clips a canvas; op 0 intersects, 1 takes the difference. */
class ClipTransform(private val canvas: Canvas) {
    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, op: Int) {
        // Only 0 intersects; any other value, such as 1 or 2, takes the difference.
        if (op == 0) {
            canvas.clipRect(left, top, right, bottom)
        } else {
            // The Region.Op overload is deprecated, so the warning is suppressed.
            @Suppress("DEPRECATION")
            canvas.clipRect(left, top, right, bottom, Region.Op.DIFFERENCE)
        }
    }
}
