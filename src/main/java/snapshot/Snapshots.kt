package snapshot

/** The current snapshot of this thread, and leaving it unobserved for a while. */
object Snapshots {
    /** A snapshot whose reads [readObserver] records. */
    class Snapshot(private val observer: Function1<Any?, Unit>?) {
        fun readObserver(): Function1<Any?, Unit>? = observer
    }

    private val current = ThreadLocal<Snapshot?>()

    @JvmStatic
    fun currentSnapshot(): Snapshot? = current.get()

    /** Makes reads unobserved; gives what [restore] puts back. */
    @JvmStatic
    fun enterNonObservable(snapshot: Snapshot?): Any? {
        val previous = current.get()
        if (snapshot != null) current.set(Snapshot(null))
        return previous
    }

    @JvmStatic
    fun restore(snapshot: Snapshot?, previous: Any?, readObserver: Any?) {
        current.set(previous as Snapshot?)
    }
}
