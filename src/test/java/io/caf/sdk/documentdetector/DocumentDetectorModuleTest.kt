/*
 * Checks the document detector module through the same Flutter method channels that Dart uses.
 * Before each test the shared CafDDConfig is cleared, MainActivity's engine is built, and
 * caf_sdk_events is collected into events. caf_sdk initialize is then called with a token and a
 * one-step presentation order. apply sends settings through applyCafDocumentDetector and returns
 * its single reply string. startStep runs start, follows the started CafDDActivity and captures
 * the detector intent it starts for a result, and finishDetector feeds a result back so the step
 * emits its final unified event.
 */
package io.caf.sdk.documentdetector

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.dorlemex.documentdetector.output.DocumentDetectorResult
import com.dorlemex.documentdetector.output.failure.NetworkReason
import com.reidopitaco.DartReplies
import com.reidopitaco.MainActivity
import io.caf.sdk.documentdetector.domain.CafDDConfig
import io.caf.sdk.documentdetector.presentation.CafDDActivity
import io.flutter.embedding.engine.FlutterEngine
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The module as Dart reaches it: its settings on `caf_sdk`, then its step of `start`. */
@RunWith(RobolectricTestRunner::class)
class DocumentDetectorModuleTest {
    private lateinit var engine: FlutterEngine
    private val events = mutableListOf<Any?>()

    @Before
    fun launch() {
        // The config is a process-wide singleton, so without this reset an earlier test's settings
        // would still be in place.
        CafDDConfig.getInstance().documentDetectorConfig = null
        engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine
        // Every event sent to Dart on this channel is appended in arrival order, and lastEvent
        // searches that list.
        engine.listenFromDart("caf_sdk_events", null, { events += it }, DartReplies())
        DartReplies.call(engine, "caf_sdk", "initialize", JSONObject().put("jsonString",
            """{"mobileToken":"token-1","personId":"p","configuration":{"presentationOrder":[0]}}""").toString())
    }

    /**
     * The reply must hold exactly one string, starting with success: or error: followed by the
     * message.
     */
    private fun apply(json: String): String =
        DartReplies.call(engine, "caf_sdk", "applyCafDocumentDetector", JSONObject().put("jsonString", json).toString()).single()

    @Test
    fun applySettingsKeepsTheConfiguration() {
        val reply = apply("""{"configuration":{"flow":[{"document":1,"stepLabel":"front"}],"getUrlExpireTime":"1d 2h 30m",
            "manualCaptureEnabled":true,"manualCaptureTime":5,"previewShow":true,"allowedPassportCountryList":[0,999],
            "securitySettings":{"useDebug":true},"maxRetryAttempts":3,"retryCustomization":{"title":"again"}}}""")
        assertEquals("success: Document Detector configured successfully", reply)
        val config = CafDDConfig.getInstance().documentDetectorConfig!!
        assertEquals(1, config.flow.size)
        assertEquals("1d 2h 30m", config.getUrlExpireTime)
        assertEquals(true, config.manualCaptureEnabled)
        assertEquals(5, config.manualCaptureTime)
        // Two country codes are given but only one is kept.
        assertEquals(1, config.allowedPassportCountryList!!.size)
        assertEquals(true, config.useDebug)
        assertEquals(3, config.maxRetryCount)
        assertEquals(5, config.ddCustomizations!!.size)
    }

    @Test
    fun expireTimeAndBadJsonGiveTheModuleError() {
        // The last accepted value is empty, and the assertion after the loop shows it is stored as
        // null.
        for (ok in listOf("30m", "1h 5m", "2d", "")) {
            assertEquals(ok, "success: Document Detector configured successfully", apply("""{"configuration":{"getUrlExpireTime":"$ok"}}"""))
        }
        assertNull(CafDDConfig.getInstance().documentDetectorConfig!!.getUrlExpireTime)
        // Each of these must fail with the module's apply error; they differ from the accepted
        // values in a number or in the order or spacing of units.
        for (bad in listOf("29m", "25h", "31d", "2h 1d", "1d2h")) {
            val reply = apply("""{"configuration":{"getUrlExpireTime":"$bad"}}""")
            assertTrue("$bad: $reply", reply.startsWith("error: MODULE_ERROR Apply Document Detector failed"))
        }
        assertTrue(apply("{not json").startsWith("error: MODULE_ERROR"))
        // The bridge's own message reaches Dart, not the reflective wrapper's null.
        assertEquals("error: MODULE_ERROR Apply Document Detector failed: Failed to invoke native bridge: " +
            "Invalid value for imageUrlExpireTime, check minute(s)", apply("""{"configuration":{"getUrlExpireTime":"29m"}}"""))
    }

    /** Runs start; the step opens CafDDActivity, which starts the document detector for its result. */
    private fun startStep(): Pair<CafDDActivity, Intent> {
        apply("""{"configuration":{"flow":[{"document":0}]}}""")
        DartReplies.call(engine, "caf_sdk", "start")
        shadowOf(Looper.getMainLooper()).idle()
        // The last step's detector start may still be queued before this one.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Skips earlier started activities until the CafDDActivity intent; first throws, failing
        // the test, if there is none.
        val started = generateSequence { app.nextStartedActivity }.first { it.component?.className == CafDDActivity::class.java.name }
        val activity = Robolectric.buildActivity(CafDDActivity::class.java, started).setup().get()
        // CafDDActivity starts the detector for a result as it is created, and Robolectric records
        // that start.
        val detector = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.dorlemex.documentdetector.DocumentDetectorActivity", detector.intent.component!!.className)
        return activity to detector.intent
    }

    private fun finishDetector(activity: CafDDActivity, intent: Intent, code: Int, result: DocumentDetectorResult?) {
        // Delivers the result to the activity as if the detector had returned; a null result sends
        // no data intent.
        shadowOf(activity).receiveResult(intent, code, result?.let { Intent().putExtra(ud.a_2.a(-31486809515506L), it) })
        shadowOf(Looper.getMainLooper()).idle()
        // The activity must finish once it has handed the result on.
        assertTrue(activity.isFinishing)
    }

    private fun lastEvent(name: String): Map<*, *> {
        // Takes the most recent event with that name; last throws if none arrived, which fails the
        // test.
        val event = events.filterIsInstance<Map<*, *>>().last { it["eventName"] == name }
        return event
    }

    @Test
    fun stepEndsInSuccessWithTheSignedResponse() {
        val (activity, intent) = startStep()
        // The success event must carry the signed response given here.
        finishDetector(activity, intent, Activity.RESULT_OK, DocumentDetectorResult(1).apply { signedResponse = "signed.jwt" })
        val success = lastEvent("CafUnifiedEvent.Success")
        assertTrue(success.toString(), success.toString().contains("signed.jwt"))
    }

    @Test
    fun stepEndsInErrorWithItsType() {
        val (activity, intent) = startStep()
        // A network failure reason must show up as NETWORK in the error event.
        finishDetector(activity, intent, Activity.RESULT_OK, DocumentDetectorResult(NetworkReason()))
        val error = lastEvent("CafUnifiedEvent.Error")
        assertTrue(error.toString(), error.toString().contains("NETWORK"))
    }

    @Test
    fun cancelledStepEndsInCancelled() {
        val (activity, intent) = startStep()
        finishDetector(activity, intent, Activity.RESULT_CANCELED, null)
        // lastEvent is the only check here: it throws if no Cancelled event arrived.
        lastEvent("CafUnifiedEvent.Cancelled")
    }
}
