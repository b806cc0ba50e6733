/*
 * Creates a new, empty SurfaceControl.Transaction through a static factory that Java code can
 * call.
 */
package graphics

import android.view.SurfaceControl

object Transactions {
    @JvmStatic
    fun create(): SurfaceControl.Transaction = SurfaceControl.Transaction()
}
