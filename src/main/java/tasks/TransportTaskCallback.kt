package tasks

import com.google.android.gms.tasks.TaskCompletionSource

/** The task sources still waiting, guarded by [lock]. */
class TransportTaskCallback {
    @JvmField
    val lock = Any()

    @JvmField
    val pendingSources: MutableSet<TaskCompletionSource<*>> = HashSet()
}
