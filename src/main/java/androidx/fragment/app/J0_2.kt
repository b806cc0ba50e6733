package androidx.fragment.app

import android.graphics.Rect
import android.view.View

/** The fragment transition implementation (short name). */
open class J0_2 {
    /** Puts [view]'s bounds on screen into [rect]. */
    fun k(view: View?, rect: Rect) {
        if (view == null || !view.isAttachedToWindow) {
            return
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        rect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}
