/*
 * Tests RumErrorReporter with a fake SdkCore that knows only the "rum" feature and logs into a
 * RecordingLogger, whose level and targets pairs are compared. With no registered tracker an error
 * is only logged. Once TrackerProvider.register has run for the core, the reporter passes the
 * tracker to errorCallback, and with no callback set it warns the maintainer. subscribeToRum makes
 * exceptions sent to the rum feature go through the same reporting.
 */
package reporting

import core.SdkCore
import event.upload.EventType
import feature.FeatureHolder
import features.TrackerProvider
import logging.InternalLogger
import logging.LogLevel
import logging.LogTarget
import logging.RecordingLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import rum.RumTracker
import writer.BatchWriter

/** Errors reported to the user's logs and, with a RUM tracker, to the error callback. */
class RumErrorReporterTest {
    private val rum = FeatureHolder("rum", Any())

    private val logger = RecordingLogger()
    private val logged = logger.logged

    private val core = object : SdkCore {
        override val internalLogger: InternalLogger = logger
        override fun getFeature(name: String): FeatureHolder? = if (name == "rum") rum else null
        override fun getLogger(): InternalLogger = logger
        override fun onEventWritten(data: ByteArray) {}
    }

    private val batchWriter = object : BatchWriter {
        // Every write reports success, so the reporter's writes never take a failure path here.
        override fun write(writer: event.upload.BatchSink, element: Any, eventType: EventType) = true
    }

    /**
     * The last argument turns the throwable into its message; a null throwable gives null.
     */
    private fun reporter() = RumErrorReporter(core, batchWriter, EventType.CRASH) { it?.toString() }

    @Test
    fun withoutTrackerTheErrorIsOnlyLogged() {
        val reporter = reporter()
        var called = false
        reporter.errorCallback = { called = true }

        reporter.reportError(null)
        reporter.reportError(IllegalStateException("boom"))

        // A null error reaches only the user's log, while a throwable also goes to telemetry.
        assertEquals(
            listOf(
                LogLevel.ERROR to listOf(LogTarget.USER),
                LogLevel.ERROR to listOf(LogTarget.USER, LogTarget.TELEMETRY),
            ),
            logged
        )
        assertTrue(!called)
    }

    @Test
    fun trackerReachesTheCallbackAndTheDefaultOneWarns() {
        val tracker = object : RumTracker {}
        TrackerProvider.register(core, tracker)
        val reporter = reporter()

        reporter.reportError(null)
        // With a tracker but no callback set, the default callback logs this warning for
        // maintainers.
        assertEquals(LogLevel.WARN to listOf(LogTarget.MAINTAINER), logged.last())

        var seen: RumTracker? = null
        reporter.errorCallback = { seen = it }
        logged.clear()
        reporter.reportError(null)
        assertSame(tracker, seen)
        // Once a callback is set, the report logs only for the user and no warning follows.
        assertEquals(listOf(LogLevel.ERROR to listOf(LogTarget.USER)), logged)
    }

    @Test
    fun subscribedReporterReportsExceptionsSentToRum() {
        TrackerProvider.register(core, object : RumTracker {})
        val reporter = reporter()
        var reported = 0
        reporter.errorCallback = { reported++ }
        reporter.subscribeToRum()

        rum.sendEvent(mapOf("type" to "view"))
        rum.sendEvent(IllegalStateException("from rum"))

        // The map event is ignored; only the exception is reported, once.
        assertEquals(1, reported)
        assertEquals(LogLevel.ERROR to listOf(LogTarget.USER, LogTarget.TELEMETRY), logged.single())
    }
}
