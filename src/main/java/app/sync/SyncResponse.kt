package app.sync

/** A response of SyncClient; [headers] are the raw snapshot header bytes, null when absent. */
class SyncResponse(val headers: ByteArray?)
