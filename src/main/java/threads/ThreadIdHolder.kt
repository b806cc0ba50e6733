package threads

/** The id of the thread a task runs on. */
class ThreadIdHolder {
    @JvmField
    @Volatile
    var threadId: Long = -1
}
