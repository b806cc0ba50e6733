package geometry

import android.view.View

interface MatrixCalculator {
    /** Writes the view-to-window transform of [view] into the 4x4 [matrix]. */
    fun calculateMatrix(view: View, matrix: FloatArray)
}
