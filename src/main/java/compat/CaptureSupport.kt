package compat

import android.view.View

/** Prepares a view for content capture (API 30+): lets the system capture it. */
object CaptureSupport {
    @JvmStatic
    fun prepare(view: View) {
        view.importantForContentCapture = View.IMPORTANT_FOR_CONTENT_CAPTURE_YES
    }
}
