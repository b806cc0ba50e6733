package app.platform

import android.graphics.Rect
import android.view.accessibility.AccessibilityNodeInfo

/** A focused node's accessibility info; [Y] sets its bounds on screen. */
class FocusedNodeInfo(@JvmField val info: AccessibilityNodeInfo) {
    fun Y(bounds: Rect) {
        info.setBoundsInScreen(bounds)
    }
}
