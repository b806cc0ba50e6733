package requests

/** A request whose listener is told the state: it flushes its [dispatcher] first, under [lock]. */
abstract class RequestTask {
    @JvmField
    val lock = Any()

    @JvmField
    val dispatcher: Dispatcher = Dispatcher()

    /** Tells the request's listener [state], with a [reason] code. */
    abstract fun deliver(state: Any?, reason: Int)

    /** Runs the tasks queued for the request. */
    class Dispatcher {
        private val queued = ArrayList<Runnable>()

        fun flush() {
            val tasks = synchronized(queued) { ArrayList(queued).also { queued.clear() } }
            tasks.forEach { it.run() }
        }
    }
}
