package app.tracking

/** A tracker's listeners, changed under [lock]; [stop] ends the tracking. */
abstract class TrackerRegistry {
    @JvmField val lock = Any()
    @JvmField val listeners: Any = LinkedHashSet<Any?>()

    abstract fun stop()
}
