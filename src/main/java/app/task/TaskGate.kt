/*
 * Keeps one of three setups in the same five fields, and the constructor picks which. One is a
 * mutex-guarded slot for a single running coroutine Job with a priority. Another is a set of
 * arguments that build() hands to RateEstimator. The third is a listener list with a lock object,
 * whose level changes are posted to each listener's executor. Each method casts holder, current
 * and target to the type its constructor stored, so tryAcquire and release need the JobRunner
 * constructor, build needs kind 2, and getLevel and setLevel need any other kind.
 */
package app.task

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import meter.RateEstimator
import runner.JobRunner
import shared.CancelCause
import work.ContextRunnable

class TaskGate {
    companion object {
        @JvmField
        var instance: TaskGate? = null

        /**
         * Synchronized on the companion, so concurrent first calls create a single instance; once
         * it exists, later calls ignore their context argument.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): TaskGate {
            if (instance == null) {
                instance = TaskGate(context, 0)
            }
            return instance!!
        }
    }

    @JvmField
    val target: Any?

    @JvmField
    var enabled: Boolean = false

    @JvmField
    val holder: Any

    @JvmField
    var current: Any? = null

    @JvmField
    var level: Int = 0

    /**
     * In this setup holder is the Mutex that serialises tryAcquire and release, target is the
     * runner named in cancellation causes, and enabled decides whether an equal priority may
     * replace the running job.
     */
    constructor(singleRunner: JobRunner, enabled: Boolean) {
        target = singleRunner
        this.enabled = enabled
        holder = Mutex()
    }

    constructor(context: Context?, kind: Int) {
        when (kind) {
            // Kind 2 stores RateEstimator arguments: the application context, weight 2000, the
            // default time source, reset flag true, and a map read back by build().
            2 -> {
                target = context?.applicationContext
                level = 2000
                current = SystemTimeSource.DEFAULT
                enabled = true
                val map = HashMap<Int, Long>(8)
                holder = map
                // Key 0 gets its own starting value, while the other seven keys share a single
                // value.
                map[0] = 1000000L
                map[2] = -9223372036854775807L
                map[3] = -9223372036854775807L
                map[4] = -9223372036854775807L
                map[5] = -9223372036854775807L
                map[10] = -9223372036854775807L
                map[9] = -9223372036854775807L
                map[7] = -9223372036854775807L
            }
            else -> {
                // Every other kind, including the 0 used by getInstance, stores a listener list,
                // and current becomes a private lock object; the runnable queued on the main
                // executor receives this instance.
                val executor = CafCaptureFlowCollector.mainExecutor()
                target = executor
                holder = CopyOnWriteArrayList<ListenerEntry>()
                current = Any()
                level = 0
                executor.execute(ContextRunnable(context, 4, this))
            }
        }
    }

    /**
     * Reads the fields back in the layout written by the kind-2 constructor; on another setup the
     * HashMap cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun build(): RateEstimator {
        val estimates = holder as HashMap<Int, Long>
        val clock = current as TimeSource?
        val reset = enabled
        val appContext = target as Context?
        val weight = level
        return RateEstimator(appContext, estimates, weight, clock, reset)
    }

    /**
     * Reads level under the same lock that setLevel writes it with; the !! needs the lock object
     * from the listener constructor.
     */
    fun getLevel(): Int {
        synchronized(current!!) {
            return level
        }
    }

    /**
     * Clears the slot only when job is, by identity, the one tryAcquire stored, so a replaced job
     * cannot clear its successor; level keeps its old value, which tryAcquire ignores once current
     * is null.
     */
    suspend fun release(job: Job) {
        val mutex = holder as Mutex
        mutex.lock(null)
        try {
            if (job === current) {
                current = null
            }
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * Makes [job] the current one unless an active job with a higher priority (or the same
     * priority while replacing is disabled) is running; a replaced job is cancelled and joined.
     */
    suspend fun tryAcquire(priority: Int, job: Job): Boolean {
        val mutex = holder as Mutex
        mutex.lock(null)
        try {
            val previous = current as Job?
            if (previous != null && previous.isActive) {
                val currentPriority = level
                // Rejects when the running job outranks the new priority, or ties it while enabled
                // is false. With level 2, priority 1 fails, priority 3 wins, and priority 2 wins
                // only if enabled is true.
                if (currentPriority >= priority && (currentPriority != priority || !enabled)) {
                    return false
                }
            }
            // An inactive previous job is also cancelled and joined; join is awaited while the
            // mutex is held, so no other acquire or release can interleave until the old job
            // completes.
            previous?.cancel(CancelCause(target as JobRunner))
            if (previous != null) {
                previous.join()
            }
            // level changes together with current, so the next comparison uses this job's
            // priority.
            current = job
            level = priority
            return true
        } finally {
            mutex.unlock(null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setLevel(level: Int) {
        val entries = holder as CopyOnWriteArrayList<ListenerEntry>
        // Drop listeners that have been garbage collected.
        for (entry in entries) {
            if (entry.ref.get() == null) {
                entries.remove(entry)
            }
        }
        val iterator = synchronized(current!!) {
            // Returns early only after an earlier call has set enabled, so the first setLevel
            // always notifies, even for level 0.
            if (enabled && this.level == level) {
                return
            }
            enabled = true
            this.level = level
            (holder as CopyOnWriteArrayList<ListenerEntry>).iterator()
        }
        // The iterator is a snapshot taken under the lock, and tasks are posted after the lock is
        // released, so executors run without holding it; listeners added in between miss this
        // change.
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val task = ListenerTask(entry, 0)
            entry.executor.execute(task)
        }
    }
}
