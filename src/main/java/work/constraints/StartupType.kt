@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package work.constraints

import android.net.ConnectivityManager
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.activeNetworkState

/** The network state tracker's log tag and how it reads the active network's state. */
object StartupType {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("NetworkStateTracker")

    @JvmStatic
    fun fromState(connectivityManager: ConnectivityManager): NetworkState = connectivityManager.activeNetworkState
}
