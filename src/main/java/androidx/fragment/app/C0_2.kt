package androidx.fragment.app

import android.view.View
import androidx.collection.ArrayMap
import androidx.core.app.SharedElementCallback

object C0_2 {
    /** Tells the shared-element callback of the entering side that the shared elements reached their end state. */
    @JvmStatic
    fun a(inFragment: Fragment, outFragment: Fragment, isPop: Boolean, sharedElements: ArrayMap<String, View>) {
        val callback: SharedElementCallback? = (if (isPop) outFragment else inFragment).enterTransitionCallback
        callback?.onSharedElementEnd(ArrayList(sharedElements.keys), ArrayList(sharedElements.values), null)
    }
}
