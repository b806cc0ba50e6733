package geometry

/** 4x4 matrices held row by row in 16 floats. */
object MatrixMath {
    /** matrix = matrix x other. */
    @JvmStatic
    fun multiply(matrix: FloatArray, other: FloatArray) {
        val result = FloatArray(16)
        for (row in 0..3) {
            for (column in 0..3) {
                var sum = 0f
                for (k in 0..3) {
                    sum += matrix[row * 4 + k] * other[k * 4 + column]
                }
                result[row * 4 + column] = sum
            }
        }
        result.copyInto(matrix)
    }
}
