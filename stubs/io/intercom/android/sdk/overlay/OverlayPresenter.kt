// Stand-in for the Intercom SDK (not served here).
package io.intercom.android.sdk.overlay

import android.view.View
import android.view.ViewGroup

/** Shows the in-app overlays over the activity. */
class OverlayPresenter {
    companion object {
        /** Takes [view] off the screen. */
        @JvmStatic
        fun h(presenter: OverlayPresenter, view: View) {
            (view.parent as? ViewGroup)?.removeView(view)
        }
    }
}
