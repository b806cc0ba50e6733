package io.seon.androidsdk.service

import store.EventStore
import store.EventStoreQueue

/** Kind 3 stores the fetched configs ([b]) in the queue's ([a]) store. */
class f0_2(
    @JvmField val kind: Int,
    @JvmField val a: Any?,
    @JvmField val b: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val queue = a as EventStoreQueue
                queue.ensureOpen()
                (queue.store as EventStore).insertAll(listOf(b!!))
            }
        }
    }
}
