/*
 * Drives DefaultLogger.submitPayload against a fake core that exposes only the features passed to
 * core(). It records what leaves the logger at three points: payloads appended to the logs batch,
 * events handed to the serializer, and messages delivered to the rum feature's receiver. Each test
 * varies one thing, such as the level, the sample rate, the error fields or the features present,
 * and checks where the log ended up. Internal messages go to the RecordingLogger, whose logged
 * list shows what the user was told.
 */
package app.upload

import M7.Event
import app.adapters.CompositeAdapter
import app.anr.LogsFeatureConfig
import app.cache.TaggedHandler
import app.coroutine.jobs.MultiRoleHandler
import core.SdkCore
import event.serialization.EventMetaSerializer
import event.upload.BatchSink
import event.upload.EventBatchWriter
import event.upload.EventPayload
import event.upload.EventType
import feature.FeatureHolder
import logging.InternalLogger
import logging.LogLevel
import logging.LogTarget
import logging.RecordingLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A submitted log, sampled, written as a log event to the logs feature's batch and forwarded to RUM. */
@RunWith(RobolectricTestRunner::class)
class DefaultLoggerTest {
    private val appended = mutableListOf<Pair<EventPayload, EventType>>()
    private val events = mutableListOf<Event>()
    private val rumEvents = mutableListOf<Any>()

    private val logger = RecordingLogger()
    private val logged = logger.logged

    /**
     * The logs feature carries the global attributes, and its batch records each appended payload
     * with its type, answering true.
     */
    private val logs = FeatureHolder("logs", LogsFeatureConfig(mapOf("env" to "prod", "team" to "core"))).apply {
        batch = object : BatchSink {
            override fun append(event: EventPayload, eventType: EventType): Boolean = appended.add(event to eventType)
        }
    }
    /**
     * The rum feature only collects what is sent to it.
     */
    private val rum = FeatureHolder("rum", Any()).apply { addReceiver { rumEvents.add(it) } }

    private fun core(vararg features: FeatureHolder) = object : SdkCore {
        override val internalLogger: InternalLogger = logger
        override fun getFeature(name: String): FeatureHolder? = features.firstOrNull { it.name == name }
        override fun getLogger(): InternalLogger = logger
        override fun onEventWritten(data: ByteArray) {}
    }

    /**
     * Records each Event and serializes it as status:message, so the payload text shows both
     * parts.
     */
    private val serializer = object : CompositeAdapter {
        override fun serialize(value: Any?): String = (value as Event).also { events.add(it) }.let { "${it.status}:${it.message}" }
    }

    /**
     * With the default sample rate of 100 every log is written; a rate of 0 writes none, as the
     * sampling test shows.
     */
    private fun logger(core: SdkCore, sampleRate: Float = 100f) = DefaultLogger(
        "checkout", TaggedHandler(null, 0), core, EventBatchWriter(serializer, EventMetaSerializer(), core),
        true, true, false, MultiRoleHandler(sampleRate), 4
    )

    /**
     * Sends a fixed message, timestamp, tag and attributes, one of them a fingerprint; an error
     * kind is passed only together with a stack trace.
     */
    private fun submit(target: DefaultLogger, level: Int, stackTrace: String? = null) = target.submitPayload(
        level, "payment failed", if (stackTrace != null) "IOException" else null, null, stackTrace,
        linkedMapOf("team" to "payments", "_dd.error.fingerprint" to "fp-1"), hashSetOf("v:1"), 1_000L
    )

    @Test
    fun errorLogIsWrittenToTheBatchAndSentToRum() {
        submit(logger(core(logs, rum)), 6, "at Pay.run")

        val (payload, type) = appended.single()
        assertEquals(EventType.DEFAULT, type)
        // Level 6 is serialized with status error.
        assertEquals("error:payment failed", String(payload.payload))
        val event = events.single()
        assertEquals("checkout", event.loggerName)
        assertEquals(1_000L, event.timestampMillis)
        assertEquals(setOf("v:1"), event.tags)
        // Per-call attributes win over the global ones; the fingerprint moves into the error.
        assertEquals(mapOf("env" to "prod", "team" to "payments"), event.attributes)
        assertEquals("IOException", event.error!!.kind)
        assertEquals("fp-1", event.error!!.fingerprint)
        assertEquals("logger_error_with_stacktrace", (rumEvents.single() as Map<*, *>)["type"])
    }

    @Test
    fun logWithoutErrorFieldsKeepsItsAttributesAndStaysOutOfRum() {
        submit(logger(core(logs, rum)), 4)

        val event = events.single()
        assertNull(event.error)
        // Without error fields the fingerprint stays an ordinary attribute, and nothing is sent to
        // rum.
        assertEquals("fp-1", event.attributes["_dd.error.fingerprint"])
        assertTrue(rumEvents.isEmpty())
    }

    @Test
    fun levelBelowTheMinimumIsDropped() {
        submit(logger(core(logs, rum)), 3, "at Pay.run")

        // Level 3 is dropped before any batch write or rum message.
        assertTrue(appended.isEmpty())
        assertTrue(rumEvents.isEmpty())
    }

    @Test
    fun sampledOutErrorIsNotWrittenButStillReachesRum() {
        submit(logger(core(logs, rum), sampleRate = 0f), 6, "at Pay.run")

        assertTrue(appended.isEmpty())
        // Sampling applies only to the batch write, so rum still receives its one message.
        assertEquals(1, rumEvents.size)
    }

    @Test
    fun missingFeaturesAreReportedToTheUser() {
        submit(logger(core()), 6, "at Pay.run")

        assertTrue(appended.isEmpty())
        // With neither feature present nothing is written, and the user gets a warning followed by
        // an info message.
        assertEquals(listOf(LogLevel.WARN to listOf(LogTarget.USER), LogLevel.INFO to listOf(LogTarget.USER)), logged)
    }
}
