package app.bridge2

/** A playback state change waiting to be reported. */
class PlaybackUpdate(@JvmField val state: Int, @JvmField val positionMs: Long)
