package y

import android.graphics.Rect
import android.hardware.camera2.TotalCaptureResult

/** How a camera zooms: its zoom ratio range and the sensor region it crops to. */
interface p0_2 {
    fun a(result: TotalCaptureResult)
    fun c(): Float
    fun f(): Float
    fun g(request: E.e_2)
    fun l(): Rect
    fun m()
}
