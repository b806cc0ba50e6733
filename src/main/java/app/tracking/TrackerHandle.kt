package app.tracking

/** A listener's handle on a tracker's [registry]. */
class TrackerHandle(@JvmField val registry: TrackerRegistry)
