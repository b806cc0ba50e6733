package pool

import com.jallelor.sdk.api.DeferredCall
import com.tekartik.sqflite.f_2
import com.tekartik.sqflite.g_2

/**
 * sqflite's worker pool: idle and busy workers, the worker each database is bound to, and the tasks
 * waiting for a worker.
 */
class WorkerPool {
    @JvmField
    val idleWorkers: HashSet<g_2> = HashSet()

    @JvmField
    val busyWorkers: HashSet<g_2> = HashSet()

    @JvmField
    val workersByKey: HashMap<Any?, g_2> = HashMap()

    @JvmField
    val pending: MutableList<f_2> = ArrayList()

    /**
     * Gives [worker] the first waiting task it may run (one whose database is bound to no other
     * worker) and hands it to the worker; nothing when the worker is busy or nothing waits.
     */
    @Synchronized
    fun runPending(worker: g_2) {
        if (!idleWorkers.contains(worker)) return
        val iterator = pending.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            val key = task.a()
            val bound = if (key == null) null else workersByKey[key]
            if (bound != null && bound !== worker) continue
            iterator.remove()
            if (key != null) workersByKey[key] = worker
            idleWorkers.remove(worker)
            busyWorkers.add(worker)
            // The worker runs the task on its own thread, then reports itself idle (worker.e).
            worker.post(DeferredCall(9, worker, task))
            return
        }
    }
}
