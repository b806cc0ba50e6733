package app.lambdas

import android.view.View

/** Calls [onDetached] when [view] leaves its window; added to the view at once. */
class ViewAttachListener(@JvmField val view: View, @JvmField val onDetached: () -> Any?) : View.OnAttachStateChangeListener {
    init {
        view.addOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        onDetached()
    }
}
