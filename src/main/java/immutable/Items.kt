package immutable

import source.MediaPeriodKey

/** A list of media periods. */
fun interface Items {
    fun items(): List<MediaPeriodKey>
}
