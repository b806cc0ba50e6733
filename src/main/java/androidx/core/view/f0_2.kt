package androidx.core.view

import android.view.View

// ViewCompat under the short name the files use.
object f0_2 {
    @JvmStatic
    fun r(view: View): Float = ViewCompat.getElevation(view)
}
