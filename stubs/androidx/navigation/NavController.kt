// Stand-in for AndroidX Navigation's NavController (navigation-runtime, whose controller keeps this state
// to itself, so the artifact can't serve the files that restore it): the state a saved bundle restores.
package androidx.navigation

import android.content.Context
import android.os.Bundle
import android.os.Parcelable

open class NavController(val context: Context) {
    var navigatorState: Bundle? = null
    var backStack: Array<Parcelable>? = null
    val backStackIds = LinkedHashMap<Int, String?>()
    val backStackStates = LinkedHashMap<String, ArrayDeque<NavBackStackEntryState>>()
    var deepLinkHandled = false
}
