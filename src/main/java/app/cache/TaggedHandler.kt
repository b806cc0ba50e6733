package app.cache

import M7.Event
import M7.LogErrorInfo
import N6.EventDetails
import N6.EventInfo
import N6.SiteHostWarning

class TaggedHandler(val tag: Any?, val kind: Int) {

    /** Kind 6 holds a file: first is its path, second the File at that path. */
    val first: Any? get() = tag

    val second: Any? get() = if (kind == 6) java.io.File(tag as String) else null

    // Android log priorities map to the intake's statuses; 7 (ASSERT) and above are critical.
    fun buildLogEvent(
        level: Int,
        message: String,
        error: LogErrorInfo?,
        attributes: Map<String, Any?>,
        tags: Set<String>,
        timestampMillis: Long,
        threadName: String,
        context: SiteHostWarning,
        attachNetworkInfo: Boolean,
        loggerName: String,
        bundleWithTraceFeature: Boolean,
        bundleWithRumFeature: Boolean,
        userInfo: EventInfo?,
        networkInfo: EventDetails?,
    ): Event {
        val status = when (level) {
            2 -> "trace"
            3 -> "debug"
            4 -> "info"
            5 -> "warn"
            6 -> "error"
            else -> if (level >= 7) "critical" else "debug"
        }
        return Event(
            status, message, error, attributes, tags, timestampMillis, threadName, context, loggerName,
            userInfo, if (attachNetworkInfo) networkInfo else null,
        )
    }
}
