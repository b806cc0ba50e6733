package analytics

/** Requests sent together; [execute] sends them in order, on this thread. */
class RequestBatch(@JvmField val requests: List<Runnable>) {
    fun execute() {
        for (request in requests) {
            request.run()
        }
    }
}
