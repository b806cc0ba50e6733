package app.device2

/** Keeps the last accepted snapshot. */
interface SnapshotStore {
    fun save(timestamp: Long, snapshot: ByteArray)
}
