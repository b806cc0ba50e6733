package work.constraints

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/**
 * WorkManager's network state tracker: work-runtime's ConstraintTracker keeps its listeners and state; this one
 * reads the active network from [connectivityManager] and follows it with a network callback while tracking.
 */
class AppLaunchTracker(context: Context, taskExecutor: TaskExecutor) : ConstraintTracker<NetworkState>(context, taskExecutor) {
    val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = ConnectivityNetworkCallback(this, 0)

    override val initialState: NetworkState
        get() = StartupType.fromState(connectivityManager)

    override fun startTracking() = connectivityManager.registerDefaultNetworkCallback(networkCallback)

    override fun stopTracking() = connectivityManager.unregisterNetworkCallback(networkCallback)
}
