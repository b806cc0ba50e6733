// Stand-in for AndroidX Navigation's NavBackStackEntryState (internal to navigation-runtime): the saved
// state of one back stack entry.
package androidx.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class NavBackStackEntryState(val id: String) : Parcelable
