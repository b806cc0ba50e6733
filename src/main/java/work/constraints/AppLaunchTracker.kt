package work.constraints

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.NetworkState
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Tracks the active network's state ([state] is the connectivity service it reads) and tells its
 * listeners each time that state changes.
 */
class AppLaunchTracker(context: Context) {
    val state: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val listeners = CopyOnWriteArraySet<ConstraintListener<NetworkState>>()
    private val networkCallback = ConnectivityNetworkCallback(this, 0)

    @Volatile
    private var current: NetworkState? = null

    /** The first listener starts tracking; a listener is told the current state at once. */
    fun addListener(listener: ConstraintListener<NetworkState>) {
        if (listeners.add(listener)) {
            if (listeners.size == 1) {
                current = StartupType.fromState(state)
                state.registerDefaultNetworkCallback(networkCallback)
            }
            current?.let { listener.onConstraintChanged(it) }
        }
    }

    /** The last listener stops tracking. */
    fun removeListener(listener: ConstraintListener<NetworkState>) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            state.unregisterNetworkCallback(networkCallback)
        }
    }

    fun update(newState: NetworkState) {
        if (current == newState) return
        current = newState
        listeners.forEach { it.onConstraintChanged(newState) }
    }
}
