package graphics

/** 4x4 matrices held row by row in 16 floats. */
object VectorMath {
    /** Sets [matrix] to identity. */
    @JvmStatic
    fun reset(matrix: FloatArray) {
        for (i in 0..15) {
            matrix[i] = if (i % 5 == 0) 1f else 0f
        }
    }

    /** Applies a translation by (x, y, z) before the transform [matrix] holds. */
    @JvmStatic
    fun translate(matrix: FloatArray, x: Float, y: Float, z: Float) {
        for (column in 0..3) {
            matrix[12 + column] = matrix[column] * x + matrix[4 + column] * y + matrix[8 + column] * z + matrix[12 + column]
        }
    }
}
