package source

/** A media period: its uid and window. */
data class MediaPeriodKey(@JvmField val periodUid: Any, @JvmField val windowSequenceNumber: Long)
