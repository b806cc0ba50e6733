package platform

import android.content.Context
import android.view.View

/** A view that handles events for its host and keeps a result for it. */
abstract class ViewEventHandler(context: Context) : View(context) {
    abstract fun pendingResult(): Any?
}
