package M7

import N6.EventDetails
import N6.EventInfo
import N6.SiteHostWarning

// A log event, as written to the logs intake.
data class Event(
    val status: String,
    val message: String,
    val error: LogErrorInfo?,
    val attributes: Map<String, Any?>,
    val tags: Set<String>,
    val timestampMillis: Long,
    val threadName: String,
    val context: SiteHostWarning,
    val loggerName: String,
    val userInfo: EventInfo?,
    val networkInfo: EventDetails?,
)
