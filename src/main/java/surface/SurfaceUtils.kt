package surface

import android.view.AttachedSurfaceControl
import android.view.SurfaceControl

object SurfaceUtils {
    /** Applies [transaction] with the next frame drawn on [surface]. */
    @JvmStatic
    fun apply(surface: AttachedSurfaceControl, transaction: SurfaceControl.Transaction) {
        surface.applyTransactionOnDraw(transaction)
    }
}
