package io.caf.sdk.caffaceliveness.providers.facetec.capture.presentation

import androidx.appcompat.app.AppCompatActivity

/**
 * The face-liveness capture screen (issue FL writes it): only the posted task b_2 kind 12 runs on
 * it is here.
 */
class CafFaceLivenessCaptureActivity : AppCompatActivity() {
    companion object {
        /** The posted close of the capture screen. */
        @JvmStatic
        fun s(activity: CafFaceLivenessCaptureActivity) {
            activity.finish()
        }
    }
}
