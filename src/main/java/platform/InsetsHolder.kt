package platform

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import composition.ValueState

/** Holds the window insets in force in [state]; [listener] keeps it up to date while [accessCount] > 0. */
class InsetsHolder(@JvmField val state: ValueState) {
    @JvmField var accessCount = 0
    @JvmField val listener = Listener()

    /** Writes the insets that a view is given, or animates to, into [state]. */
    inner class Listener :
        WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE),
        OnApplyWindowInsetsListener, View.OnAttachStateChangeListener {
        override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            state.setValue(insets)
            return insets
        }

        override fun onProgress(insets: WindowInsetsCompat, running: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
            state.setValue(insets)
            return insets
        }

        override fun onViewAttachedToWindow(view: View) {
            view.requestApplyInsets()
        }

        override fun onViewDetachedFromWindow(view: View) {}
    }
}
