/*
 * Drives the face-liveness step the way the Flutter side does. configure sends initialize and then
 * applyCafFaceLiveness on "caf_sdk", start begins a run, and each event the module emits on
 * "caf_sdk_events" is appended to events. The main looper is paused under Robolectric, so waitFor
 * keeps stepping it and sleeping while network threads reach IdentityServer, polling for a
 * terminal event or a started activity. startedActivity then builds that activity by hand. The
 * server's received(path) shows which requests arrived. Runs share
 * CafFaceLivenessSynchronismModule.hasStarted, cleared in setUp and awaited in tearDown, and the
 * default HTTPS socket factory, swapped in setUp and restored in tearDown.
 */
package io.caf.sdk.caffaceliveness

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import cameracore.Lens
import com.reidopitaco.DartReplies
import com.reidopitaco.MainActivity
import com.reidopitaco.TrustStoreProperties
import identity.IdentityServer
import io.caf.sdk.caffaceliveness.di.CafFaceLivenessSynchronismModule
import io.caf.sdk.caffaceliveness.domain.CafFLConfig
import io.caf.sdk.caffaceliveness.domain.CafFaceLivenessConfig
import io.caf.sdk.caffaceliveness.providers.facetec.capture.presentation.CafFaceLivenessCaptureActivity
import io.flutter.embedding.engine.FlutterEngine
import liveness.LivenessServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Base64
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/**
 * The face-liveness module as the start joins it: "caf_sdk" on MainActivity's engine, the
 * FACE_LIVENESS step (presentation order 2) against the identity backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CafFaceLivenessTest {
    private lateinit var server: IdentityServer
    private lateinit var engine: FlutterEngine
    private val events = mutableListOf<Map<*, *>>()
    /**
     * Saved when the instance is built, before setUp replaces the default factory, so tearDown can
     * put it back.
     */
    private val sslFactory: SSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    @Before
    fun setUp() {
        // A run that an earlier failed test left unfinished must not refuse this test's run.
        CafFaceLivenessSynchronismModule.hasStarted = false
        server = IdentityServer()
        // The client context trusts the server's certificate, so the module's HTTPS calls to
        // server.url() succeed.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().socketFactory)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine
        // Every event is kept, including loading ones; terminal() picks the ending one out of this
        // list.
        engine.listenFromDart("caf_sdk_events", null, { events += it as Map<*, *> }, DartReplies())
    }

    @After
    fun tearDown() {
        // A run ends (and lets the next one start) once its finish has run on the main looper.
        waitFor { !CafFaceLivenessSynchronismModule.hasStarted }
        server.close()
        HttpsURLConnection.setDefaultSSLSocketFactory(sslFactory)
    }

    /**
     * The configuration is JSON carried as a string inside the jsonString field, and
     * JSONObject.put escapes it. presentationOrder [2] selects the face-liveness step. The reply
     * to initialize is not checked, but applyCafFaceLiveness must answer with the exact success
     * text.
     */
    private fun configure(configuration: String, mobileToken: String = "t") {
        DartReplies.call(engine, "caf_sdk", "initialize", JSONObject().put("jsonString",
            """{"mobileToken":"$mobileToken","personId":"p1","configuration":{"presentationOrder":[2]}}""").toString())
        val replies = DartReplies.call(engine, "caf_sdk", "applyCafFaceLiveness",
            JSONObject().put("jsonString", """{"configuration":$configuration}""").toString())
        assertEquals(listOf("success: Face Liveness configured successfully"), replies)
    }

    private fun start() {
        // The reply is ignored: a run's outcome arrives later as events.
        DartReplies.call(engine, "caf_sdk", "start")
    }

    /** Runs the main looper (its clock too) and lets the I/O threads work, until [done] or 60 s (a loaded machine). */
    private fun waitFor(done: () -> Boolean) {
        // The loop ends quietly after 60 s. A timeout then surfaces as the caller's next assertion
        // or !! failing, not as its own error.
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Returns the latest event whose name is one of the four endings, or null. Tests that run
     * several times clear events first, so an earlier run's ending is not seen.
     */
    private fun terminal(): Map<*, *>? = events.lastOrNull {
        it["eventName"] in setOf("CafUnifiedEvent.Success", "CafUnifiedEvent.Error", "CafUnifiedEvent.Failure", "CafUnifiedEvent.Cancelled")
    }

    private fun startedActivity(): Activity? {
        // Takes, and removes, the next intent the application started, and builds and sets up the
        // activity it names. Returns null if nothing was started.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Reads the claims of a JWT: it base64url-decodes the second dot-separated part and parses it
     * as JSON. The signature is not read.
     */
    private fun payload(jwt: String): JSONObject =
        JSONObject(String(Base64.getUrlDecoder().decode(jwt.split(".")[1])))

    @Test
    fun applySettingsFillsTheSharedConfig() {
        // platform is not in this JSON: the expected config holds FLUTTER_ANDROID because the
        // module fills it in for calls that come through the channel.
        configure("""{"loading":false,"screenCaptureEnabled":true,"debugModeEnabled":false,"certificates":["a","b"],
            "livenessBaseUrl":"wss://live.example/","authBaseUrl":"https://auth.example/","executeFaceAuth":true,"maxRetryAttempts":2}""")
        assertEquals(
            CafFaceLivenessConfig(false, CafReverseProxyConfig("https://auth.example/", "wss://live.example/", listOf("a", "b")),
                true, false, CafFaceLivenessPlatform.FLUTTER_ANDROID, true, 2),
            CafFLConfig.instance.faceLivenessConfig
        )
    }

    @Test
    fun captureRunEndsInTheSignedResponse() {
        // executeFaceAuth set here must reach the transaction's data, which is checked below.
        configure("""{"authBaseUrl":"${server.url()}","executeFaceAuth":true}""")
        start()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val capture = startedActivity() as CafFaceLivenessCaptureActivity
        // Lets work the new screen posted run before its button is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        capture.findViewById<View>(capture.resources.getIdentifier("cafCaptureImageButton", "id", capture.packageName)).performClick()
        waitFor { terminal() != null }

        val event = terminal()!!
        assertEquals("CafUnifiedEvent.Success", event["eventName"])
        // Exactly one session request is expected, carrying the personId from initialize and the
        // Android platform.
        val session = JSONObject(server.received("bff/sessions").single().text())
        assertEquals("p1", session.getString("personId"))
        assertEquals("Android", session.getJSONObject("sdk").getString("platform"))
        val transaction = JSONObject(server.received("bff/transactions").single().text())
        assertTrue(transaction.getJSONObject("data").getBoolean("executeFaceAuth"))
        assertNotNull(transaction.getJSONObject("data").getString("image"))
        val response = event["response"] as Map<*, *>
        assertEquals("FACE_LIVENESS", response["moduleName"])
        val signed = payload(response["signedResponse"].toString())
        // The signed response's sessionId must equal the transaction's, tying the event back to
        // the request the server signed.
        assertEquals(transaction.getString("sessionId"), signed.getString("sessionId"))
        assertEquals("p1", signed.getString("personId"))
        assertTrue(capture.isFinishing)
    }

    @Test
    fun aNonHttpsAuthUrlIsRefusedBeforeAnyRequest() {
        // An http URL ends the run with an error and no session request reaches the server.
        configure("""{"authBaseUrl":"http://127.0.0.1:9/"}""")
        start()
        waitFor { terminal() != null }
        assertEquals("CafUnifiedEvent.Error", terminal()!!["eventName"])
        assertEquals("The auth base URL must use https.", (terminal()!!["response"] as Map<*, *>)["description"])
        assertTrue(server.received("bff/sessions").isEmpty())
    }

    @Test
    fun theSessionsProviderPicksTheCheck() {
        // Clears events, sets the provider type and product the server's session answer names,
        // configures with an https liveness URL, starts, and returns the ending event's response
        // map.
        fun runWith(type: String, product: String): Map<*, *> {
            events.clear()
            server.livenessSupplier(type, product)
            configure("""{"authBaseUrl":"${server.url()}","livenessBaseUrl":"https://127.0.0.1:9/"}""")
            start()
            waitFor { terminal() != null }
            return terminal()!!["response"] as Map<*, *>
        }
        // facetec with liveness3d is refused outright, and an unrecognised type gives "Invalid
        // provider".
        assertEquals("3D liveness is not available.", runWith("facetec", "liveness3d")["description"])
        // The face-capture SDK's check takes only a wss:// liveness URL.
        assertEquals("The liveness base URL must use wss.", runWith("jallelor", "")["description"])
        assertEquals("Invalid provider", runWith("other", "liveness2d")["description"])
        // FaceTec's 2D check and CAF's open the capture screen.
        for (type in listOf("facetec", "caf")) {
            events.clear()
            server.livenessSupplier(type, "liveness2d")
            configure("""{"authBaseUrl":"${server.url()}"}""")
            start()
            waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
            val capture = startedActivity() as CafFaceLivenessCaptureActivity
            capture.onBackPressedDispatcher.onBackPressed()
            waitFor { terminal() != null }
            assertEquals("CafUnifiedEvent.Cancelled", terminal()!!["eventName"])
        }
    }

    @Test
    fun anErrorWithRetriesLeftOpensTheRetryScreenWhoseButtonRunsAgain() {
        // liveness3d makes the run fail. With maxRetryAttempts 1, the first failure opens the
        // retry screen instead of ending. The retry makes a second session request (2 in all), and
        // the second failure ends the run with the error.
        server.livenessSupplier("facetec", "liveness3d")
        configure("""{"authBaseUrl":"${server.url()}","maxRetryAttempts":1}""")
        start()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val retry = startedActivity()!!
        assertEquals(CafFaceLivenessRetryActivity::class.java, retry.javaClass)
        // The waiting run must survive a collection: the retry finds it through a weak registry.
        System.gc()
        // The retry button's own button, inside the design system's view.
        retry.findViewById<View>(retry.resources.getIdentifier("cafPrimaryButton", "id", retry.packageName)).performClick()
        waitFor { terminal() != null }
        assertTrue(retry.isFinishing)
        assertEquals(2, server.received("bff/sessions").size)
        assertEquals("3D liveness is not available.", (terminal()!!["response"] as Map<*, *>)["description"])
    }

    @Test
    fun theDirectApiReportsTheServersRefusalToItsListener() {
        // Calls the builder directly, without the channel, with a listener that records each
        // callback in order.
        val calls = mutableListOf<String>()
        val listener = object : CafLivenessListener {
            override fun onLoaded() { calls += "loaded" }
            override fun onLoading() { calls += "loading" }
            override fun onSuccess(livenessResult: CafFaceLivenessResult) { calls += "success" }
            override fun onFailure(sdkFailure: CafFaceLivenessFailure) { calls += "failure" }
            override fun onError(sdkError: CafFaceLivenessError) { calls += "error ${sdkError.type}" }
            override fun onCancel() { calls += "cancel" }
        }
        // Only authBaseUrl is set, and it points at the server. Every other setting keeps its
        // default.
        val config = CafFLConfig(faceLivenessConfig = CafFaceLivenessConfig(reverseProxyConfig = CafReverseProxyConfig(authBaseUrl = server.url())))
        io.caf.sdk.caffaceliveness.domain.CafFaceLivenessBuilder.createBuilder(config, listener)
            .startSDK(RuntimeEnvironment.getApplication(), "", "p1", "s1")
        waitFor { calls.any { it.startsWith("error") } }
        // The server's refusal of the session arrives as loading, loaded, then an error of type
        // ServerException, after exactly one session request.
        assertEquals(listOf("loading", "loaded", "error ServerException"), calls)
        assertEquals(1, server.received("bff/sessions").size)
    }

    @Test
    fun theFaceCaptureSdksFailureIsSignedByTheServerAndEndsInFailure() {
        val liveness = LivenessServer()
        // Points the JVM trust properties at the liveness server's store for this test only;
        // close() in finally restores them.
        val trust = TrustStoreProperties(liveness.trustStorePath(), "liveness")
        // A dark scene in front of the stand-in camera: the liveness server judges it too dark.
        Lens.scene = Bitmap.createBitmap(IntArray(480 * 640) { 0xFF101010.toInt() }, 480, 640, Bitmap.Config.ARGB_8888)
        try {
            server.livenessSupplier("jallelor", "")
            // The liveness server's pin is passed as the certificates list, next to its URL.
            configure("""{"authBaseUrl":"${server.url()}","livenessBaseUrl":"${liveness.url()}","certificates":["${liveness.pin()}"]}""")
            start()
            waitFor { terminal() != null }

            val event = terminal()!!
            assertEquals("CafUnifiedEvent.Failure", event["eventName"])
            val response = event["response"] as Map<*, *>
            // The failure event carries TOO_DARK and a server-signed response whose sessionId
            // matches the transaction's.
            assertEquals("TOO_DARK", response["type"])
            val signed = payload(response["response"].toString())
            assertEquals(JSONObject(server.received("bff/transactions").single().text()).getString("sessionId"), signed.getString("sessionId"))
            assertTrue(liveness.received().isNotEmpty())
        } finally {
            // Clears the scene, restores the trust properties and closes the liveness server even
            // when an assertion fails, so later tests see none of them.
            Lens.scene = null
            trust.close()
            liveness.close()
        }
    }
}
