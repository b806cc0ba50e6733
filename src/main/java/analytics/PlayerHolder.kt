package analytics

import source.LoadData
import source.MediaPeriodKey
import tracking.MediaQueueTracker

/** The analytics of one [player]: its media queue and the media events reported. */
class PlayerHolder(@JvmField val player: Player) : AnalyticsSink {
    /** The player's timeline as the tracker reads it. */
    interface Player {
        val currentTimeline: Any?
    }

    @JvmField
    val queueTracker = MediaQueueTracker()

    @JvmField
    val mediaEvents: MutableList<Triple<Int, MediaPeriodKey?, LoadData?>> = ArrayList()

    fun reportMediaEvent(windowIndex: Int, periodKey: MediaPeriodKey?, loadData: LoadData?) {
        mediaEvents.add(Triple(windowIndex, periodKey, loadData))
    }
}
