package graphics

import android.graphics.Matrix
import android.graphics.Paint

import drawing.PaintScope

object ColorMath {
    /** Writes the 3x3 [source] into the 4x4 [matrix] (row by row, 16 floats). */
    @JvmStatic
    fun setFrom(source: Matrix, matrix: FloatArray) {
        val v = FloatArray(9)
        source.getValues(v)
        matrix[0] = v[Matrix.MSCALE_X]
        matrix[1] = v[Matrix.MSKEW_Y]
        matrix[2] = 0f
        matrix[3] = v[Matrix.MPERSP_0]
        matrix[4] = v[Matrix.MSKEW_X]
        matrix[5] = v[Matrix.MSCALE_Y]
        matrix[6] = 0f
        matrix[7] = v[Matrix.MPERSP_1]
        matrix[8] = 0f
        matrix[9] = 0f
        matrix[10] = 1f
        matrix[11] = 0f
        matrix[12] = v[Matrix.MTRANS_X]
        matrix[13] = v[Matrix.MTRANS_Y]
        matrix[14] = 0f
        matrix[15] = v[Matrix.MPERSP_2]
    }

    /** Packs the two fractions of a transform origin as float bits (x high, y low). */
    @JvmStatic
    fun transformOrigin(pivotX: Float, pivotY: Float): Long =
        (pivotX.toRawBits().toLong() shl 32) or (pivotY.toRawBits().toLong() and 0xffffffffL)

    /** Fills the outline's path in the ARGB [color]. */
    @JvmStatic
    fun drawOutline(scope: PaintScope, outline: ShapeOutline, color: Long) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color.toInt()
        scope.canvas.drawPath(outline.path, paint)
    }
}
