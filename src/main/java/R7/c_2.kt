package R7

import N6.a_2 as EventContext
import V6.ThreadDump
import android.content.Context
import logging.InternalLogger
import m8.N2_2

/** The ANR reporter's parts: where the last reported ANR's time is kept ([a]) and the trace parser's logger ([c]). */
class c_2(@JvmField val a: AnrStore, @JvmField val c: TraceParser) {

    /** Keeps the time of the last ANR reported ([x] writes it, [l] reads it, null before any). */
    class AnrStore(context: Context, private val logger: InternalLogger) {
        private val preferences = context.getSharedPreferences("R7.anr", Context.MODE_PRIVATE)

        fun l(): Long? = if (preferences.contains(LAST_ANR)) preferences.getLong(LAST_ANR, 0L) else null

        fun x(timestamp: Long) {
            preferences.edit().putLong(LAST_ANR, timestamp).apply()
        }

        fun y(): InternalLogger = logger
    }

    /** The logger the trace parser reports to. */
    class TraceParser(@JvmField val a: InternalLogger)

    companion object {
        private const val LAST_ANR = "last_fatal_anr_sent"

        /** How long after its last update a view still takes the crash of an ANR. */
        const val d: Long = 4 * 60 * 60 * 1000L

        /** The ANR as a RUM error event of [view]'s session. */
        @JvmStatic
        fun a(
            config: c_2,
            context: EventContext,
            category: Int,
            sourceType: Int,
            message: String,
            timestamp: Long,
            throwable: Throwable?,
            stack: String,
            type: String,
            threads: List<ThreadDump>,
            view: N2_2
        ): Map<String, Any?> = linkedMapOf(
            "type" to "error",
            "date" to timestamp,
            "session" to mapOf("id" to view.h.a),
            "view" to mapOf("date" to view.a),
            "error" to linkedMapOf(
                "message" to message,
                "category" to category,
                "source_type" to sourceType,
                "stack" to (throwable?.stackTraceToString() ?: stack),
                "type" to type,
                "is_crash" to true,
                "threads" to threads.map {
                    mapOf("name" to it.name, "state" to it.state, "stack" to it.stack, "crashed" to it.crashed)
                },
            ),
        )

        /** [view] updated with the crash it ended with. */
        @JvmStatic
        fun b(config: c_2, view: N2_2): Map<String, Any?> = linkedMapOf(
            "type" to "view",
            "date" to view.a,
            "session" to mapOf("id" to view.h.a),
            "view" to mapOf("crash" to mapOf("count" to 1), "is_active" to false),
        )
    }
}
