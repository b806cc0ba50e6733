package analytics

import app.bridge2.PlaybackUpdate

/** Sums the playback metrics: frames dropped and rendered, and the update pending. */
class MetricsListener : AnalyticsCallback {
    @JvmField
    var pendingUpdate: PlaybackUpdate? = null

    @JvmField
    var droppedFrames: Int = 0

    @JvmField
    var renderedFrames: Int = 0
}
