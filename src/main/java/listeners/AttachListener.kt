package listeners

import android.view.View

/** Listens for a view's window attachment. */
interface AttachListener : View.OnAttachStateChangeListener
