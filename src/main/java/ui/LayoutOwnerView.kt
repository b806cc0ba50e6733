package ui

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout

/** A view that measures and lays out its content when asked, then tells accessibility of the change. */
open class LayoutOwnerView(context: Context) : FrameLayout(context) {
    /** Measures and lays out the owner at its current size. */
    class MeasureAndLayoutDelegate(private val owner: View) {
        fun measureAndLayout(sendPointerUpdate: Boolean): Boolean {
            owner.measure(
                View.MeasureSpec.makeMeasureSpec(owner.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(owner.height, View.MeasureSpec.EXACTLY)
            )
            owner.layout(owner.left, owner.top, owner.right, owner.bottom)
            return true
        }
    }

    @JvmField
    val measureAndLayoutDelegate = MeasureAndLayoutDelegate(this)

    @JvmField
    var layoutPending = false

    fun checkForSemanticsChanges() {
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
    }
}
