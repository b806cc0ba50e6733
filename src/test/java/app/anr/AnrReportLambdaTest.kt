/*
 * Drives AnrReportLambda in two roles against recording fakes: the writer records each element
 * with its event type, the sink accepts everything, and the logger keeps each level with its
 * targets. The ANR role reads an ApplicationExitInfo built by Robolectric with a thread dump and
 * compares the last view's session with the context's current one. It then writes an error and a
 * view event and records the exit timestamp in the store, so the same exit is written only once.
 * The crash role writes one log and counts down a latch.
 */
package app.anr

import android.app.ApplicationExitInfo
import event.upload.BatchSink
import event.upload.EventPayload
import event.upload.EventType
import logging.LogLevel
import logging.LogTarget
import logging.RecordingLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder
import java.util.concurrent.CountDownLatch

/** Crash logs, and ANRs parsed from the exit info's trace into their threads. */
@RunWith(RobolectricTestRunner::class)
class AnrReportLambdaTest {
    private val written = mutableListOf<Pair<Any, EventType>>()

    private val logger = RecordingLogger()
    private val logged = logger.logged

    private val writer = object : Q6.a_2 {
        override fun b(writer: BatchSink, element: Any, eventType: EventType): Boolean {
            written.add(element to eventType)
            return true
        }
    }

    private val sink = object : BatchSink {
        override fun append(event: EventPayload, eventType: EventType) = true
    }

    private val store = R7.c_2.AnrStore(RuntimeEnvironment.getApplication(), logger)
    private val config = R7.c_2(store, R7.c_2.TraceParser(logger))
    /**
     * The context's rum session_id is "current", which the tests compare against each view's
     * session.
     */
    private val context = N6.a_2(mapOf("rum" to mapOf("session_id" to "current")))
    /**
     * One second old and from session "previous", so by default the ANR belongs to another, recent
     * session.
     */
    private val lastView = m8.N2_2(System.currentTimeMillis() - 1000, m8.N2_2.Session("previous"))

    /**
     * Three thread blocks; only the first two are followed by a blank line.
     */
    private val trace = """
        "main" prio=5 tid=1 Sleeping
          | group="main" sCount=1
          at java.lang.Thread.sleep(Native Method)
          native: #00 pc 0000 /system/lib64/libc.so
          at app.Main.run(Main.java:10)

        "worker" prio=5 tid=3 TimedWaiting
          at java.lang.Object.wait(Native Method)

        "unfinished" prio=5 tid=4 Runnable
          at app.Unfinished.run(Unfinished.java:1)
    """.trimIndent()

    /**
     * A null trace leaves the exit info with no trace stream.
     */
    private fun exit(timestamp: Long, trace: String?): ApplicationExitInfo = ApplicationExitInfoBuilder.newBuilder()
        .setTimestamp(timestamp)
        .apply { if (trace != null) setTraceInputStream(trace.byteInputStream()) }
        .build()

    private fun report(exit: ApplicationExitInfo, view: m8.N2_2 = lastView) =
        AnrReportLambda(1, view, config, exit, writer).invoke(context, sink)

    @Test
    @Suppress("UNCHECKED_CAST")
    fun anrOfAnotherSessionIsParsedIntoItsThreadsOnce() {
        report(exit(1234L, trace))

        // Two writes: the ANR error first, then a view event.
        assertEquals(2, written.size)
        val anr = written[0].first as Map<String, Any?>
        assertEquals(EventType.CRASH, written[0].second)
        val error = anr["error"] as Map<String, Any?>
        val threads = error["threads"] as List<Map<String, Any?>>
        // The last block has no closing blank line, so it is not taken.
        assertEquals(listOf("main", "worker"), threads.map { it["name"] })
        assertEquals(listOf("sleeping", "timed_waiting"), threads.map { it["state"] })
        assertEquals(listOf(true, false), threads.map { it["crashed"] })
        val mainStack = "  at java.lang.Thread.sleep(Native Method)\n" +
            "  native: #00 pc 0000 /system/lib64/libc.so\n" +
            "  at app.Main.run(Main.java:10)"
        assertEquals(mainStack, error["stack"])
        assertEquals("S7.d_2", error["type"])
        assertEquals("previous", (anr["session"] as Map<String, Any?>)["id"])
        assertEquals("view", (written[1].first as Map<String, Any?>)["type"])
        // The store now remembers the exit timestamp 1234.
        assertEquals(1234L, store.l())

        // Because 1234 is stored, reporting the same exit again adds nothing and the count stays
        // at 2.
        report(exit(1234L, trace))
        assertEquals(2, written.size)
    }

    @Test
    fun anrOfTheCurrentSessionOrAnOldViewWritesLess() {
        // A view in the current session causes nothing to be written.
        report(exit(1L, trace), m8.N2_2(System.currentTimeMillis(), m8.N2_2.Session("current")))
        assertTrue(written.isEmpty())

        // A view older than R7.c_2.d by one millisecond writes one element rather than two.
        report(exit(2L, trace), m8.N2_2(System.currentTimeMillis() - R7.c_2.d - 1, m8.N2_2.Session("old")))
        assertEquals(1, written.size)
    }

    @Test
    fun traceWithoutThreadsIsLoggedAndNotRemembered() {
        // Without any trace, only a warning aimed at the user is logged.
        report(exit(5L, null))
        assertEquals(listOf(LogLevel.WARN to listOf(LogTarget.USER)), logged)

        // A trace with no thread header is logged as an error for the maintainer and telemetry
        // targets.
        report(exit(6L, "no thread here\n\n"))
        assertEquals(LogLevel.ERROR to listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY), logged.last())

        assertTrue(written.isEmpty())
        // Neither failed parse stores a timestamp, so the store stays null.
        assertNull(store.l())
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun crashLogIsWrittenThenTheWaiterReleased() {
        val latch = CountDownLatch(1)
        val crash = V6.a_2("main", IllegalStateException("boom"), 99L, "App crashed", emptyList())
        val logs = AnrEventContext(D8.e_2("app"), writer)

        // Role 0 takes the log context, the crash, extra attributes and the latch.
        AnrReportLambda(0, logs, crash, mapOf("user" to "u1"), latch).invoke(context, sink)

        // The latch is at zero once invoke returns, so a waiter on it is released after the log is
        // written.
        assertEquals(0, latch.count)
        val (log, type) = written.single()
        assertEquals(EventType.CRASH, type)
        log as Map<String, Any?>
        assertEquals("emergency", log["status"])
        assertEquals("App crashed", log["message"])
        assertEquals("u1", log["user"])
        assertEquals(mapOf("name" to "crash", "thread_name" to "main"), log["logger"])
        assertEquals("java.lang.IllegalStateException", (log["error"] as Map<String, Any?>)["kind"])
        // The rum attributes come from the context passed to invoke, not from the crash.
        assertEquals(mapOf("session_id" to "current"), log["rum"])
    }
}
