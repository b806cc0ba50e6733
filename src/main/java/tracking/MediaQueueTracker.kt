package tracking

import analytics.PlayerHolder
import source.MediaPeriodKey

/** Follows the player's media queue: the playing, reading and current periods. */
class MediaQueueTracker {
    @JvmField
    var queue: List<MediaPeriodKey> = emptyList()

    @JvmField
    var playingPeriod: MediaPeriodKey? = null

    @JvmField
    var readingPeriod: MediaPeriodKey? = null

    @JvmField
    var currentPeriod: MediaPeriodKey? = null

    @JvmField
    var period: MediaPeriodKey? = null

    @JvmField
    var timeline: Any? = null

    /** Takes the player's timeline; a period not in the queue is dropped. */
    fun update(timeline: Any?) {
        this.timeline = timeline
        if (currentPeriod != null && currentPeriod !in queue && currentPeriod != playingPeriod) {
            currentPeriod = null
        }
    }

    companion object {
        /** The period playing now: the playing one, else the stored one, else the queue's first. */
        @JvmStatic
        fun findCurrentPeriod(
            player: PlayerHolder.Player,
            queue: List<MediaPeriodKey>,
            playingPeriod: MediaPeriodKey?,
            period: MediaPeriodKey?,
        ): MediaPeriodKey? = playingPeriod ?: period ?: queue.firstOrNull()
    }
}
