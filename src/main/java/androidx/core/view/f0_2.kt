/*
 * Forwards three view reads and one horizontal move to ViewCompat as static calls.
 */
package androidx.core.view

import android.view.View

// ViewCompat under the short name the files use.
object f0_2 {
    @JvmStatic
    fun r(view: View): Float = ViewCompat.getElevation(view)

    @JvmStatic
    fun w(view: View): Int = ViewCompat.getLayoutDirection(view)

    /**
     * Shifts the view sideways by offset pixels; a negative offset moves it left.
     */
    @JvmStatic
    fun R(view: View, offset: Int) = ViewCompat.offsetLeftAndRight(view, offset)

    @JvmStatic
    fun t(view: View): Boolean = ViewCompat.getFitsSystemWindows(view)
}
