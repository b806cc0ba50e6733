package app.timing

/** What the batch keeps beside an event: its log stream type and how it is logged. */
data class EventMetaData(
    val logStreamType: String?,
    val requiresLogStorage: Boolean,
    val usesHighRateLogging: Boolean,
)
