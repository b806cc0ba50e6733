/*
 * Tests EventBatchWriter.write, which serializes an event through the CompositeAdapter, builds
 * metadata for EventWrapper events through EventMetaSerializer, and appends both to a BatchSink.
 * Only when the append is accepted does it hand the payload bytes to SdkCore.onEventWritten. The
 * fields record what the sink took, what the core was told, and what the logger received. JUnit
 * builds a new instance for each test, so these lists start empty each time.
 */
package event.upload

import app.adapters.CompositeAdapter
import core.SdkCore
import event.model.EventWrapper
import event.serialization.EventMetaSerializer
import feature.FeatureHolder
import logging.InternalLogger
import logging.LogLevel
import logging.LogTarget
import logging.RecordingLogger
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An event and its metadata going into the current batch. */
@RunWith(RobolectricTestRunner::class)
class EventBatchWriterTest {
    private val written = mutableListOf<ByteArray>()
    private val appended = mutableListOf<Pair<EventPayload, EventType>>()

    private val logger = RecordingLogger()
    private val logged = logger.logged

    /**
     * The core returns no features and sends all logging to the recording logger. Its
     * onEventWritten records the bytes so the tests can see whether, and with what, the callback
     * fired.
     */
    private val core = object : SdkCore {
        override val internalLogger: InternalLogger = logger
        override fun getFeature(name: String): FeatureHolder? = null
        override fun getLogger(): InternalLogger = logger
        override fun onEventWritten(data: ByteArray) {
            written.add(data)
        }
    }

    /**
     * Records an append only when it accepts, and returns that flag as append's result. This lets
     * a test see both a refused append and an accepted one.
     */
    private fun sink(accepts: Boolean) = object : BatchSink {
        override fun append(event: EventPayload, eventType: EventType): Boolean {
            if (accepts) appended.add(event to eventType)
            return accepts
        }
    }

    /**
     * Serializes any value as "event:" plus its toString, so a Log becomes "event:log".
     */
    private val textSerializer = object : CompositeAdapter {
        override fun serialize(value: Any?): String = "event:$value"
    }

    /**
     * The stream and storage passed here are what the first test expects back in the metadata:
     * log_stream_type "logs", with requires_log_storage and uses_high_rate_logging both true.
     */
    private class Log(text: String) : EventWrapper(LogStream("logs", 50L), Storage(true)) {
        override fun toString() = "log"
    }

    @Test
    fun wrappedEventIsWrittenWithItsMetadata() {
        val writer = EventBatchWriter(textSerializer, EventMetaSerializer(), core)

        assertTrue(writer.write(sink(true), Log("x"), EventType.CRASH))

        val (payload, type) = appended.single()
        assertEquals(EventType.CRASH, type)
        assertEquals("event:log", String(payload.payload))
        val meta = JSONObject(String(payload.baggage))
        assertEquals("logs", meta.getString("log_stream_type"))
        assertTrue(meta.getBoolean("requires_log_storage"))
        assertTrue(meta.getBoolean("uses_high_rate_logging"))
        // The core callback receives the serialized payload bytes, not the metadata.
        assertArrayEquals(payload.payload, written.single())
    }

    @Test
    fun plainEventHasNoMetadataAndNoWrittenCallback() {
        val writer = EventBatchWriter(textSerializer, EventMetaSerializer(), core)

        assertTrue(writer.write(sink(true), "view", EventType.DEFAULT))

        // A plain String is not an EventWrapper, so it gets empty baggage and no onEventWritten
        // call, yet the append still succeeds.
        assertEquals(0, appended.single().first.baggage.size)
        assertTrue(written.isEmpty())
    }

    @Test
    fun failedSerializationWritesNothing() {
        val failing = object : CompositeAdapter {
            override fun serialize(value: Any?): String = throw IllegalStateException("broken")
        }
        val writer = EventBatchWriter(failing, EventMetaSerializer(), core)

        assertFalse(writer.write(sink(true), Log("x"), EventType.DEFAULT))

        assertTrue(appended.isEmpty())
        // A throwing serializer makes write return false before the sink is touched. It leaves
        // exactly one ERROR entry, aimed at USER and TELEMETRY.
        assertEquals(LogLevel.ERROR to listOf(LogTarget.USER, LogTarget.TELEMETRY), logged.single())
    }

    @Test
    fun refusedAppendReportsFailureWithoutCallback() {
        val writer = EventBatchWriter(textSerializer, EventMetaSerializer(), core)

        // Serialization succeeds here, but the sink refuses. write returns false and the core
        // callback never fires.
        assertFalse(writer.write(sink(false), Log("x"), EventType.DEFAULT))

        assertTrue(written.isEmpty())
    }
}
