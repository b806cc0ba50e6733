/*
 * Turns one log call into an ordered map ready for serialising. Attributes go in first, then
 * message, status, date, service and logger, then the error, tags, tracing, RUM, user and network
 * parts only when present. Tracing and RUM are copied from the context's feature map only when
 * asked for, and only when the entry there is a map.
 */
package D8

import N6.a_2 as EventContext
import V6.ThreadDump

/** Builds log events for the service [serviceName] from a log call and the SDK's context. */
class e_2(@JvmField val serviceName: String) {
    companion object {
        /**
         * One log event. [level] is an android.util.Log priority, 9 a crash; [mask] marks the
         * arguments its caller left at their defaults, which are the values passed here.
         */
        @JvmStatic
        fun t(
            generator: e_2,
            level: Int,
            message: String?,
            throwable: Throwable?,
            attributes: Map<String, Any?>?,
            tags: Set<String>,
            timestamp: Long,
            threadName: String?,
            context: EventContext,
            loggerName: String?,
            bundleWithTraces: Boolean,
            bundleWithRum: Boolean,
            userInfo: Map<String, Any?>?,
            networkInfo: Map<String, Any?>?,
            threads: List<ThreadDump>?,
            mask: Int
        ): Map<String, Any?> {
            val event = LinkedHashMap<String, Any?>()
            // Attributes go in first, so a fixed key such as message or status overwrites an
            // attribute of the same name.
            attributes?.let { event.putAll(it) }
            event["message"] = message
            // For example Log.WARN (5) gives warn, while 2, 3 and any unlisted level, such as 8,
            // give debug.
            event["status"] = when (level) {
                2, 3 -> "debug"
                4 -> "info"
                5 -> "warn"
                6 -> "error"
                7 -> "critical"
                9 -> "emergency"
                else -> "debug"
            }
            event["date"] = timestamp
            event["service"] = generator.serviceName
            event["logger"] = mapOf("name" to loggerName, "thread_name" to threadName)
            if (throwable != null) {
                // kind is null for a throwable of an anonymous or local class, and threads stays
                // null when no dumps are given.
                event["error"] = mapOf(
                    "kind" to throwable.javaClass.canonicalName,
                    "message" to throwable.message,
                    "stack" to throwable.stackTraceToString(),
                    "threads" to threads?.map { mapOf("name" to it.name, "state" to it.state, "stack" to it.stack, "crashed" to it.crashed) },
                )
            }
            // An empty tag set adds no ddtags key rather than an empty string.
            if (tags.isNotEmpty()) event["ddtags"] = tags.joinToString(",")
            if (bundleWithTraces) (context.p["tracing"] as? Map<*, *>)?.let { event["tracing"] = it }
            if (bundleWithRum) (context.p["rum"] as? Map<*, *>)?.let { event["rum"] = it }
            userInfo?.let { event["usr"] = it }
            networkInfo?.let { event["network"] = it }
            return event
        }
    }
}
