package platform

import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

/** The view that hosts a composition, with the group holding its interop views. */
open class ComposeHostView(context: Context) : View(context) {
    @JvmField val androidViewsHandler = AndroidViewsHandler(context)

    companion object {
        @JvmStatic
        fun dispatchKey(host: ComposeHostView, event: KeyEvent): Boolean = host.dispatchKeyEvent(event)

        @JvmStatic
        fun dispatchMotion(event: MotionEvent, host: ComposeHostView): Boolean = host.dispatchTouchEvent(event)
    }
}
