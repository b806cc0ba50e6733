package ui

import android.content.Context
import android.view.MotionEvent
import android.view.View

/** A view that sends a held-back hover exit once no hover enter follows it. */
open class HoverEventView(context: Context) : View(context) {
    @JvmField
    var hoverExitPending = false

    @JvmField
    var previousHoverEvent: MotionEvent? = null

    fun sendHoverExit(event: MotionEvent) {
        previousHoverEvent = null
        dispatchGenericMotionEvent(event)
        event.recycle()
    }
}
