package app.lambdas

import app.device2.SnapshotStore

/** A task picked by kind; kind 4 saves [snapshot] taken at [timestamp] into the store. */
class MultiCaseTask(
    private val store: Any?,
    private val timestamp: Long,
    private val snapshot: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (store as SnapshotStore).save(timestamp, snapshot as ByteArray)
        }
    }
}
