package work.constraints

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/**
 * WorkManager's network state tracker: reads the active network from [state], the connectivity manager, and
 * follows it with a network callback while tracking; a work-runtime ConstraintTracker keeps its listeners and
 * the network state that [update] hands on.
 */
class AppLaunchTracker(context: Context, taskExecutor: TaskExecutor) {
    val state = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = ConnectivityNetworkCallback(this, 0)

    private val tracker = object : ConstraintTracker<NetworkState>(context, taskExecutor) {
        override val initialState: NetworkState
            get() = StartupType.fromState(this@AppLaunchTracker.state)

        override fun startTracking() = this@AppLaunchTracker.state.registerDefaultNetworkCallback(networkCallback)

        override fun stopTracking() = this@AppLaunchTracker.state.unregisterNetworkCallback(networkCallback)
    }

    fun update(newState: NetworkState) {
        tracker.state = newState
    }

    fun addListener(listener: ConstraintListener<NetworkState>) = tracker.addListener(listener)

    fun removeListener(listener: ConstraintListener<NetworkState>) = tracker.removeListener(listener)
}
