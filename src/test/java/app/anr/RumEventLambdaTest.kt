/*
 * Tests that one RumEventLambda run turns a log into a single event map and hands it, with its
 * type, to the writer from the config. The recording writer stands in for the real one, and the
 * sink accepts every append. The assertions pin the event's fields, including which parts of the
 * context are copied into it.
 */
package app.anr

import android.util.Log
import event.upload.BatchSink
import event.upload.EventPayload
import event.upload.EventType
import org.junit.Assert.assertEquals
import org.junit.Test

/** Kind 0: a log becomes a log event, written through the logs feature's writer. */
class RumEventLambdaTest {
    /**
     * Each call to the writer is kept here as the element and its type, so the test can check both
     * how many events were written and what they contained.
     */
    private val written = mutableListOf<Pair<Any, EventType>>()

    /**
     * Overrides b so that it records the element and its type and always returns true.
     */
    private val writer = object : Q6.a_2 {
        override fun b(writer: BatchSink, element: Any, eventType: EventType): Boolean {
            written.add(element to eventType)
            return true
        }
    }

    private val sink = object : BatchSink {
        override fun append(event: EventPayload, eventType: EventType) = true
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun logIsWrittenAsAnEventWithTheRumContext() {
        val config = AnrEventContext(D8.e_2("app"), writer)
        // The context holds both "rum" and "tracing" entries; the assertions below expect only the
        // "rum" map to be copied into the event.
        val context = N6.a_2(mapOf("rum" to mapOf("session_id" to "s1"), "tracing" to mapOf("span_id" to "x")))
        val attributes = linkedMapOf<String, Any?>("k" to "v")

        // WARN is expected to reach the event as the status "warn". The logger map gets the name
        // of the thread that calls invoke, which here is the test thread.
        RumEventLambda(config, Log.WARN, "disk full", attributes, 1234L, "tracer").invoke(context, sink)

        assertEquals(1, written.size)
        val (event, type) = written[0]
        event as Map<String, Any?>
        assertEquals(EventType.DEFAULT, type)
        assertEquals("disk full", event["message"])
        assertEquals("warn", event["status"])
        assertEquals(1234L, event["date"])
        assertEquals("app", event["service"])
        assertEquals("v", event["k"])
        assertEquals(mapOf("name" to "tracer", "thread_name" to Thread.currentThread().name), event["logger"])
        assertEquals(mapOf("session_id" to "s1"), event["rum"])
        assertEquals(null, event["tracing"])
    }
}
