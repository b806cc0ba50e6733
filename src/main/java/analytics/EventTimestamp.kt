package analytics

/** When an analytics event happened: the real time and the playback position. */
class EventTimestamp(@JvmField val realtimeMs: Long, @JvmField val positionMs: Long)
