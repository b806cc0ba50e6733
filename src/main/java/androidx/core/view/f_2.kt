/*
 * Sets a view's window insets listener or insets animation callback through ViewCompat.
 */
package androidx.core.view

import android.view.View

/** ViewCompat's insets listeners under their short names. */
object f_2 {
    /**
     * A null listener clears any listener set before.
     */
    @JvmStatic
    fun t0(view: View, listener: OnApplyWindowInsetsListener?) = ViewCompat.setOnApplyWindowInsetsListener(view, listener)

    @JvmStatic
    fun A0(view: View, callback: WindowInsetsAnimationCompat.Callback?) = ViewCompat.setWindowInsetsAnimationCallback(view, callback)
}
