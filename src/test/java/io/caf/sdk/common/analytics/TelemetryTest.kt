/*
 * Checks that analytics events and crash reports from the SDK reach a local HTTPS TelemetryServer
 * in the shape it expects. Before each test the process-wide analytics dispatcher and crash
 * handlers are cleared, and the default HTTPS socket factory is pointed at the server's client
 * context. Two system properties are also pointed at the server: the telemetry URL and the
 * feature-toggle URL. After each test all of these are put back. Each test sets feature toggles on
 * the server first, then drives CafAnalytics, TelemetryClient or CafCrashlytics and inspects what
 * the server received by path, polling with waitFor where the send happens on another thread.
 */
package io.caf.sdk.common.analytics

import android.content.Context
import app.analytics.Platform
import app.properties.CafGenericProperties
import app.properties.CafTwoValueProperties
import app.telemetry.TelemetryClient
import enums.AnalyticsEventData
import io.caf.sdk.common.crashlytics.CafCrashlytics
import io.caf.sdk.common.jvmshared.enums.CafSdkPlatform
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import telemetry.TelemetryServer
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import javax.net.ssl.HttpsURLConnection

/** Analytics and crash reports reach the telemetry server stand-in, as the SDK modules send them. */
@RunWith(RobolectricTestRunner::class)
class TelemetryTest {
    /**
     * Created fresh in startServer and closed in stopServer, so no request or toggle carries over
     * between tests.
     */
    private lateinit var server: TelemetryServer
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Captured when the test instance is built, before startServer replaces it, so stopServer can
     * restore the process-wide default for later tests.
     */
    private val defaultSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
    /**
     * The process-wide crash handler, which startServer clears and the crash tests replace;
     * stopServer puts this one back.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    private val settings = listOf("caf.telemetry.url", "caf.featuretoggle.url")
    /**
     * A null entry means the property was unset before the test; stopServer clears it again rather
     * than setting it, since System.setProperty rejects a null value.
     */
    private val previousSettings = settings.associateWith { System.getProperty(it) }

    @Before
    fun startServer() {
        // Earlier tests in this process may have left a dispatcher, and a crash handler whose
        // reports would reach this server: this test starts without them.
        CafAnalytics.release()
        Thread.setDefaultUncaughtExceptionHandler(null)
        // Both handlers are cleared: the thread default and the one CafCrashlytics holds to pass
        // crashes on.
        CafCrashlytics.defaultUncaughtExceptionHandler = null
        server = TelemetryServer()
        // Every HttpsURLConnection made after this line uses the server's client context, which
        // lets the SDK's HTTPS calls reach the local server.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().socketFactory)
        System.setProperty("caf.telemetry.url", server.url())
        // Toggles are read under documents/, so the toggle test later expects a read at
        // documents/feature_toggle/analytics.
        System.setProperty("caf.featuretoggle.url", server.url() + "documents/")
    }

    @After
    fun stopServer() {
        // Released before the server closes, so the dispatcher stops before the server it sends to
        // goes away.
        CafAnalytics.release()
        server.close()
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSocketFactory)
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
        previousSettings.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
    }

    /**
     * Polls every 20 ms for up to 10 seconds and fails with the given description on timeout; a
     * condition that is already true returns at once.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * The session, token and person id given here are the values the tests look for in the
     * identify and track bodies.
     */
    private fun initAnalytics() = CafAnalytics.initAnalytics(
        "PROD", "session-1", CafSdkPlatform.FLUTTER_ANDROID, "token", personId = "person-1",
        sdkName = "sdk", sdkVersion = "1.0"
    )

    @Test
    fun firstOpenIsIdentifiedThenTracked() {
        // Set before any event, since the first toggle answer a client gets is kept.
        server.setToggle("analytics", true)
        initAnalytics()
        CafAnalytics.logStartSdkEvent(context, "caf_prefs_test")
        // Only the track event is waited for; the identify is asserted right after, so the test
        // relies on it arriving no later than first_open.
        waitFor("the track event") { server.received("analytics/track").any { it.body.contains("first_open") } }

        val identify = server.received("analytics/identify").single { it.body.contains("person-1") }
        // The mobile token is sent as a Bearer authorization header.
        assertEquals("Bearer token", identify.authorization)
        assertEquals("identify", JSONObject(identify.body).getString("event"))
        // Other tests' leftover threads may track through the process-wide dispatcher: only this test's event counts.
        val track = JSONObject(server.received("analytics/track").single { it.body.contains("first_open") }.body)
        assertEquals("person-1", track.getString("userId"))
        // Lowercase names and the properties without a class name, as the identify event is sent.
        assertEquals("first_open", track.getString("event"))
        assertEquals("track", track.getString("eventType"))
        val properties = track.getJSONObject("properties")
        // The whole properties object is the failure message, so a leaked type field is visible in
        // the report.
        assertFalse(properties.toString(), properties.has("type"))
        assertEquals("flutter_android", properties.getString("platform"))
        assertEquals("session-1", properties.getString("sessionId"))
        // sdk_name from initAnalytics travels inside requestParams, not at the top level of
        // properties.
        assertEquals("sdk", properties.getJSONObject("requestParams").getString("sdk_name"))
    }

    @Test
    fun twoValuePropertiesAreTrackedWithTheDefaultParams() {
        server.setToggle("analytics", true)
        initAnalytics()
        // The given map k to v must end up in requestParams next to the default sdk_name.
        CafAnalytics.logEvent(AnalyticsEventData.CAPTURE_TAKEN, CafTwoValueProperties("front", "back", null, mapOf("k" to "v")))
        // Matched by the firstValue key, because other tests' events may also be on the track
        // path.
        waitFor("the track event") { server.received("analytics/track").any { it.body.contains("firstValue") } }

        val properties = JSONObject(server.received("analytics/track").single { it.body.contains("firstValue") }.body).getJSONObject("properties")
        assertEquals("front", properties.getString("firstValue"))
        assertEquals("back", properties.getString("secondValue"))
        val params = properties.getJSONObject("requestParams")
        assertEquals("v", params.getString("k"))
        assertEquals("sdk", params.getString("sdk_name"))
    }

    @Test
    fun aToggleIsReadOnceAndAnOffChannelSendsNothing() = runBlocking {
        server.setToggle("analytics", false)
        server.setToggle("crashlytics", true)
        // A client built directly, without the CafAnalytics dispatcher; the assertions follow the
        // calls with no wait, so they rely on each call finishing its request before it returns.
        val client = TelemetryClient("session-1", Platform.FLUTTER_ANDROID, "PROD", "client", "token", "person-1", "sdk", "1.0")
        client.trackEvent(AnalyticsEventData.SDK_RESULT, CafGenericProperties(null, emptyMap()))
        server.setToggle("analytics", true)
        // The first answer is kept, so the channel stays off.
        client.trackEvent(AnalyticsEventData.SDK_RESULT, CafGenericProperties(null, emptyMap()))
        assertTrue(server.received("analytics/track").none { JSONObject(it.body).optString("event") == "sdk_result" })
        // One toggle read for two events: the second trackEvent used the stored answer instead of
        // asking again.
        assertEquals(1, server.received("documents/feature_toggle/analytics").size)

        var sent: Boolean? = null
        // The callback reports whether the crash was sent; with the crashlytics toggle on it must
        // be true.
        client.reportCrash("trace") { sent = it }
        assertEquals(true, sent)
        // The trace string travels as properties.stackTrace.
        val crash = server.received("crashlytics").single {
            JSONObject(it.body).getJSONObject("properties").optString("stackTrace") == "trace"
        }
        assertEquals("Bearer token", crash.authorization)
    }

    @Test
    fun aCrashThatCannotBeSentIsStoredAndResentOnTheNextStart() {
        server.setToggle("crashlytics", false)
        // The file that stored crashes are written to, under the directory passed to
        // initCrashlytics.
        val crashLog = File(context.filesDir, "crashlogs")
        val first = CafCrashlytics.initCrashlytics(
            context.filesDir.path, "session-1", "PROD", CafSdkPlatform.FLUTTER_ANDROID, "token", "person-1", "sdk", "1.0"
        )
        // With the toggle off sendLog returns false; the crash is then saved explicitly.
        runBlocking { assertFalse(first.sendLog("trace", "boom", "t0")) }
        first.saveCrashLog("trace", "boom", "t0")
        first.release()
        // The stored log is a JSON array of entries, and the first entry keeps the message.
        assertEquals("boom", JSONArray(crashLog.readText()).getJSONObject(0).getString("message"))

        server.setToggle("crashlytics", true)
        // With the toggle now on, a new instance resends stored crashes at start and deletes the
        // file once they are sent, which is what the wait below checks.
        val second = CafCrashlytics.initCrashlytics(
            context.filesDir.path, "session-2", "PROD", CafSdkPlatform.FLUTTER_ANDROID, "token", "person-1", "sdk", "1.0"
        )
        waitFor("the stored crash to be resent") { !crashLog.exists() }
        second.release()
        val sent = JSONObject(server.received("crashlytics").single { it.body.contains("boom") }.body)
        assertEquals("crash", sent.getString("event"))
        // The resent report's stackTrace holds the whole stored entry as a JSON string, and that
        // entry's own stackTrace is the original trace.
        val stored = JSONObject(sent.getJSONObject("properties").getString("stackTrace"))
        assertEquals("trace", stored.getString("stackTrace"))
    }

    @Test
    fun aCrashAfterTheNewestInstanceIsReleasedIsStillReportedAndPassedOn() {
        server.setToggle("crashlytics", true)
        val passedOn = AtomicReference<Throwable>()
        // Installed before either instance, so CafCrashlytics has an earlier handler to pass
        // crashes on to.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn.set(e) }
        val first = CafCrashlytics.initCrashlytics(
            context.filesDir.path, "session-1", "PROD", CafSdkPlatform.FLUTTER_ANDROID, "token", "person-1", "sdk", "1.0"
        )
        // The newer instance is released at once and the first stays live; the crash must still be
        // reported and handed to the earlier handler.
        CafCrashlytics.initCrashlytics(
            context.filesDir.path, "session-2", "PROD", CafSdkPlatform.FLUTTER_ANDROID, "token", "person-1", "sdk", "1.0"
        ).release()
        val crash = RuntimeException("late")
        // Calls the currently installed default handler directly, as the runtime would for an
        // uncaught crash, without killing a thread.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        waitFor("the crash to be passed on") { passedOn.get() != null }
        first.release()
        // The very same Throwable must be passed on, not a wrapper.
        assertSame(crash, passedOn.get())
        assertTrue(server.received("crashlytics").any { it.body.contains("late") })
    }
}
