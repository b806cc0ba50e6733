/*
 * Robolectric tests of the Flutter plugin's "caf_sdk" method channel on MainActivity's engine.
 * initialize takes the configuration as JSON text, and start validates it and reports each outcome
 * as an event on "caf_sdk_events", which launch collects into events. DartReplies.call returns the
 * plugin's replies as strings such as "success: true" or "error: CODE message". Calls must come in
 * order, initialize then start; a start without a successful initialize is refused.
 */
package io.caf.sdk.flutter

import android.os.Looper
import com.reidopitaco.DartReplies
import com.reidopitaco.MainActivity
import io.flutter.embedding.engine.FlutterEngine
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CafSdkPluginTest {
    private lateinit var engine: FlutterEngine
    /**
     * Each test gets a new instance, so events begins empty for every test.
     */
    private val events = mutableListOf<Any?>()

    @Before
    fun launch() {
        engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine
        // Every event sent to Dart on this channel is appended here; lastError reads the newest
        // one.
        engine.listenFromDart("caf_sdk_events", null, { events += it }, DartReplies())
    }

    /**
     * The configuration travels as JSON text under "jsonString" inside the arguments object.
     */
    private fun initialize(json: String): List<String> =
        DartReplies.call(engine, "caf_sdk", "initialize", JSONObject().put("jsonString", json).toString())

    private fun start(): List<String> {
        val replies = DartReplies.call(engine, "caf_sdk", "start")
        // The outcome events are posted to the main looper, so without this idle lastError would
        // find no event from this start.
        shadowOf(Looper.getMainLooper()).idle()
        return replies
    }

    /**
     * Fails unless the newest event is an error event, then returns its response map holding type
     * and description.
     */
    private fun lastError(): Map<*, *> {
        val event = events.last() as Map<*, *>
        assertEquals("CafUnifiedEvent.Error", event["eventName"])
        return event["response"] as Map<*, *>
    }

    @Test
    fun startWithoutTheModuleGivesServiceNotFound() {
        // presentationOrder [1] passes the sequence check, yet the service it names is not in the
        // app, so start still succeeds and the error arrives as an event.
        assertEquals(listOf("success: true"), initialize("""{"mobileToken":"t","personId":"p","configuration":{"presentationOrder":[1]}}"""))
        // start answers once the run is under way; its outcome comes as events.
        assertEquals(listOf("success: true"), start())
        assertEquals(mapOf("type" to "SEQUENCE_INVALID", "description" to "Service DOCUMENT_DETECTOR_UI not found."), lastError())
    }

    @Test
    fun startChecksTokenPersonAndOrder() {
        // Each initialize replaces the previous configuration. The first two cases also lack an
        // order, yet they report the token and then the person id, so those are checked before the
        // order. A blank person id counts as missing.
        initialize("""{"mobileToken":"","personId":"p"}""")
        start()
        assertEquals(mapOf("type" to "TOKEN_EXCEPTION", "description" to "The mobile token is required."), lastError())

        initialize("""{"mobileToken":"t","personId":"  "}""")
        start()
        assertEquals(mapOf("type" to "TOKEN_EXCEPTION", "description" to "The person id is required."), lastError())

        initialize("""{"mobileToken":"t","personId":"p"}""")
        start()
        assertEquals(
            mapOf("type" to "SEQUENCE_INVALID", "description" to "The execution sequence is invalid: the presentation order is empty."),
            lastError()
        )
    }

    @Test
    fun initializeRejectsMalformedOrIncompleteJson() {
        // A missing required field fails initialize itself with UNEXPECTED_EXCEPTION and the
        // property's name; malformed JSON gets the same code.
        val missing = initialize("""{"personId":"p"}""").single()
        assertEquals("error: UNEXPECTED_EXCEPTION Required property 'mobileToken' missing.", missing)
        val malformed = initialize("{not json").single()
        assertTrue(malformed, malformed.startsWith("error: UNEXPECTED_EXCEPTION"))
        // Start without a bridge is refused too.
        assertTrue(start().single().startsWith("error: UNEXPECTED_EXCEPTION"))
    }

    @Test
    fun modulesThatAreNotInTheAppAreRefused() {
        initialize("""{"mobileToken":"t","personId":"p"}""")
        // The module check happens when the method is called and answers with an error reply, not
        // an exception.
        assertEquals(listOf("error: MODULE_DISABLED Face Liveness UI module not available"),
            DartReplies.call(engine, "caf_sdk", "applyCafFaceLivenessUI"))
        // Method names the plugin does not handle get notImplemented.
        assertEquals(listOf("notImplemented"), DartReplies.call(engine, "caf_sdk", "other"))
    }
}
