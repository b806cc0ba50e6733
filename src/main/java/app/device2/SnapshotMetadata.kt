package app.device2

/** What a fetched snapshot's headers say about it; [state] is the recorder state it was taken in. */
interface SnapshotMetadata {
    val state: Any?
}
