package app.platform

import android.graphics.Rect
import android.view.View
import android.view.accessibility.AccessibilityEvent

/** Serves a composition's semantics nodes to accessibility as virtual views of [view]. */
class SemanticsAccessibilityBridge(@JvmField val view: View, private val nodes: () -> SemanticsNodes) {
    @JvmField var accessibilityFocusedId = Int.MIN_VALUE
    @JvmField var inputFocusedId = Int.MIN_VALUE
    @JvmField var accessibilityFocusedNode: FocusedNodeInfo? = null
    @JvmField var inputFocusedNode: FocusedNodeInfo? = null
    @JvmField val horizontalRanges = HashMap<Int, ScrollRange>()
    @JvmField val verticalRanges = HashMap<Int, ScrollRange>()

    /** The root node (id 1) is the host view itself. */
    fun toVirtualViewId(nodeId: Int): Int = if (nodeId == 1) View.NO_ID else nodeId

    fun currentSemanticsNodes(): SemanticsNodes = nodes()

    fun boundsInScreen(entry: SemanticsEntry): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(entry.bounds).apply { offset(location[0], location[1]) }
    }

    /** Tells accessibility that the content under a node changed. */
    fun notifySubtreeChanged(treeNode: Any?) {
        if (view.parent != null) {
            val event = AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
            event.contentChangeTypes = AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE
            view.parent.requestSendAccessibilityEvent(view, event)
        }
    }
}
