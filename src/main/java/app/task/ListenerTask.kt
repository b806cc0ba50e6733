package app.task

/** Kind 0 tells the entry's listener, if it is still there, the observer's current network type. */
class ListenerTask(private val entry: ListenerEntry, private val kind: Int) : Runnable {
    override fun run() {
        entry.ref.get()?.onNetworkTypeChanged(entry.gate.getLevel())
    }
}
