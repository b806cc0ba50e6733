package transport

import com.google.android.gms.tasks.TaskCompletionSource

/** The task sources still waiting, guarded by [lock]. */
class TransportTaskHolder {
    @JvmField
    val lock = Any()

    @JvmField
    val pendingSources: MutableSet<TaskCompletionSource<*>> = HashSet()
}
