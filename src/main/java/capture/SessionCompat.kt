package capture

import android.view.View
import android.view.contentcapture.ContentCaptureSession

/** The content capture session of a view (API 29+). */
object SessionCompat {
    @JvmStatic
    fun sessionOf(view: View): ContentCaptureSession? = view.contentCaptureSession
}
