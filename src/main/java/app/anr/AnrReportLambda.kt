/*
 * Builds and writes an event from a context (p1) and a writer (p2), with switchId choosing the
 * branch. Branch 0 builds a message from the event held by the AnrEventContext source and writes
 * it through that context with the CRASH type, then counts down the latch so a waiting thread can
 * continue. The other branch parses the thread dump of an ApplicationExitInfo into per-thread
 * records and writes an event built by R7.c_2.a, sometimes followed by a second event. It then
 * stores the exit timestamp through sdkLogger.x, and the check on sdkLogger.l() skips a matching
 * timestamp on a later call.
 */
package app.anr

import android.app.ApplicationExitInfo
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Lambda

/**
 * Event-writing callback; [switchId] selects between writing a crash log (0)
 * and reporting an ANR taken from an [ApplicationExitInfo] (any other value).
 */
class AnrReportLambda(
    @JvmField val switchId: Int,
    @JvmField val source: Any?,
    @JvmField val config: Any?,
    @JvmField val payload: Any?,
    @JvmField val latchOrWriter: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // With switchId 0, latchOrWriter must be a CountDownLatch. With any other value, source
        // must be an m8.N2_2, payload an ApplicationExitInfo and latchOrWriter a Q6.a_2, or the
        // casts throw.
        when (this.switchId) {
            0 -> {
                val datadogContext = p1 as N6.a_2
                val eventBatchWriter = p2 as Q6.b_2
                val event = (this.source as AnrEventContext).f
                val config = this.config as V6.a_2
                val messageBuilder = D8.e_2.t(event, 9, config.e, config.c, this.payload as Map<String, Any?>?, emptySet(), config.d, config.b, datadogContext, "crash", true, true, null, null, config.f, 8192)
                (this.source as AnrEventContext).c.b(eventBatchWriter, messageBuilder, Q6.c_2.CRASH)
                // Releases the thread waiting for the crash log to be written.
                (this.latchOrWriter as CountDownLatch).countDown()
            }
            else -> {
                val datadogContext = p1 as N6.a_2
                val eventBatchWriter = p2 as Q6.b_2
                val event = this.source as m8.N2_2
                val eventSessionId = event.h.a
                val config = this.config as R7.c_2
                // If the context's p map has no "rum" entry, an empty map is used, so sessionId is
                // null and the comparison below treats the current session as unknown.
                val str = datadogContext.p["rum"] as Map<String, Any?>?
                val sessionId = (str ?: emptyMap())["session_id"]
                // Only an ANR that belongs to another session than the current one is reported here.
                if (eventSessionId != (sessionId as? String)) {
                    val sdkLogger = config.a
                    // A null result lets this exit through; otherwise it is skipped only when the
                    // value equals the exit's timestamp.
                    val lastAnrTimestamp = sdkLogger.l()
                    val testInfo = (this.payload as ApplicationExitInfo).timestamp
                    // Each exit is reported only once.
                    if (lastAnrTimestamp == null || testInfo != lastAnrTimestamp) {
                        val traceFile = (this.payload as ApplicationExitInfo).traceInputStream
                        // With no trace stream, a warning is logged and the list is empty, so
                        // nothing is written below and the timestamp is not stored.
                        val threadDumps: List<V6.c_2> = if (traceFile == null) {
                            r8.k_2.E(sdkLogger.y(), M6.b_2.WARN, M6.c_2.USER, R7.a_2.g, null, false, 56)
                            emptyList()
                        } else {
                            val parser = config.c
                            val textTraceFile = try {
                                // use closes the stream even if reading fails. An IOException is
                                // logged as an error and yields empty text, which the blank check
                                // turns into an empty list.
                                traceFile.use { InputStreamReader(it, Charsets.UTF_8).readText() }
                            } catch (e: IOException) {
                                r8.k_2.E(parser.a, M6.b_2.ERROR, M6.c_2.USER, S7.b_2.f, e, false, 48)
                                ""
                            }
                            if (!textTraceFile.isBlank()) {
                                val arrayList = ArrayList<V6.c_2>()
                                val axTrace = StringBuilder()
                                var axName: String? = null
                                var axState: String? = null
                                var axThreadDetected = false
                                // A line containing both " prio=" and " tid=" opens a thread
                                // block: the state is its last space-separated word, and the name
                                // is group 1 of S7.e_2.b matched against the whole line. Later
                                // lines whose trimmed text starts with "at " or "native: " join
                                // the trace, separated by newlines. A blank line closes the block.
                                for (rawLine in textTraceFile.lines()) {
                                    if (rawLine.isBlank() && axThreadDetected) {
                                        // A blank line ends the current thread's block.
                                        if (axTrace.isNotEmpty() && axName != null) {
                                            // Example: "TimedWaiting" becomes "Timed_Waiting" and
                                            // then "timed_waiting", while "Runnable" becomes
                                            // "runnable". A missing state gives an empty string,
                                            // and the last argument marks the thread named "main".
                                            var finalState = axState ?: ""
                                            if (finalState == "TimedWaiting") {
                                                finalState = "Timed_Waiting"
                                            }
                                            // A block is kept only if it has a name and at least
                                            // one frame. The final block is kept only if a blank
                                            // line follows it.
                                            arrayList.add(V6.c_2(axName, finalState.lowercase(Locale.US), axTrace.toString(), axName == "main"))
                                        }
                                        axTrace.clear()
                                        axThreadDetected = false
                                    } else if (rawLine.contains(" prio=") && rawLine.contains(" tid=")) {
                                        axState = rawLine.split(" ").lastOrNull()
                                        axThreadDetected = true
                                        axName = S7.e_2.b.matchEntire(rawLine)?.groupValues?.getOrNull(1)
                                    } else if (axThreadDetected) {
                                        val trim = rawLine.trim()
                                        if (trim.startsWith("at ") || trim.startsWith("native: ")) {
                                            if (axTrace.isNotEmpty()) {
                                                axTrace.append('\n')
                                            }
                                            axTrace.append(rawLine)
                                        }
                                    }
                                }
                                // Text that is not blank but contains no complete thread block is
                                // logged as an error for the maintainer and telemetry targets.
                                if (arrayList.isEmpty()) {
                                    r8.k_2.F(parser.a, M6.b_2.ERROR, listOf(M6.c_2.MAINTAINER, M6.c_2.TELEMETRY), S7.b_2.e, null, 56)
                                }
                                arrayList
                            } else {
                                emptyList()
                            }
                        }
                        if (!threadDumps.isEmpty()) {
                            val anrTimestamp = (this.payload as ApplicationExitInfo).timestamp
                            // The main thread's stack becomes the event's primary stack; if no
                            // dump is named "main", an empty string is used.
                            val mainThread = threadDumps.firstOrNull { it.name == "main" }
                            val mainStack = mainThread?.stack ?: ""
                            val canonicalName = S7.d_2::class.java.canonicalName
                            val anrEvent = R7.c_2.a(config, datadogContext, 1, 1, "Application Not Responding", anrTimestamp, null, mainStack, canonicalName ?: "", threadDumps, event)
                            val sink = this.latchOrWriter as Q6.a_2
                            sink.b(eventBatchWriter, anrEvent, Q6.c_2.CRASH)
                            // The second event is written only when the current time in
                            // milliseconds minus event.a is below R7.c_2.d.
                            if (System.currentTimeMillis() - event.a < R7.c_2.d) {
                                sink.b(eventBatchWriter, R7.c_2.b(config, event), Q6.c_2.CRASH)
                            }
                            // The timestamp is stored only after a non-empty dump was written, so
                            // an exit with no parsable dump is considered again on a later call.
                            sdkLogger.x((this.payload as ApplicationExitInfo).timestamp)
                        }
                    }
                }
            }
        }
        return Unit
    }
}
