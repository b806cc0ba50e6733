package runtime

/** Continuations waiting for a signal, changed under [lock]. */
class ContinuationQueue {
    @JvmField val lock = Any()
    @JvmField val waiters: Any = ArrayList<Any?>()
}
