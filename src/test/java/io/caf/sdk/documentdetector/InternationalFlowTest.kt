/*
 * Robolectric tests that drive the document-capture SDK against a local HTTPS IdentityServer,
 * which is built fresh for each test. setUp installs the server's URL, trust store and socket
 * factory, and tearDown undoes each of them. The flow tests start the SDK from a host activity
 * through startFlow. They then pump the main looper with runUntil while polling the server's
 * received requests and the activity's views, and read the outcome from a Listener. The last three
 * tests call the repositories and ApiClient directly, to check the attestation data, the
 * re-attestation on expired tokens, and the refusal of plain-HTTP and unknown endpoints.
 */
package io.caf.sdk.documentdetector

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import api.client.ApiClient
import app.http.Environment2
import app.telemetry.DocumentDetectorHolder
import com.dorlemex.documentdetector.DocumentDetectorActivity
import com.dorlemex.documentdetector.R
import com.dorlemex.documentdetector.input.Document
import com.dorlemex.documentdetector.input.DocumentDetectorStep
import com.dorlemex.documentdetector.output.DocumentDetectorResult
import com.dorlemex.documentdetector.output.failure.PermissionReason
import com.dorlemex.documentdetector.output.failure.SDKFailure
import com.reidopitaco.TrustStoreProperties
import identity.IdentityServer
import io.caf.sdk.documentdetector.internationalflow.CafInternationalFlowDocumentDetectorActivity
import io.caf.sdk.documentdetector.internationalflow.core.CafDocumentDetectorListener
import io.caf.sdk.documentdetector.internationalflow.core.CafDocumentDetectorSdk
import io.caf.sdk.documentdetector.internationalflow.data.repository.CafAttestationRepositoryImpl
import io.caf.sdk.documentdetector.internationalflow.data.repository.CafVerifyQualityRepositoryImpl
import io.caf.sdk.documentdetector.internationalflow.data.service.CafCaptureDocumentDetectorService
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafAttestationParamsDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/** The international flow and its API client against the identity server stand-in. */
@RunWith(RobolectricTestRunner::class)
class InternationalFlowTest {
    private lateinit var server: IdentityServer
    private lateinit var trust: TrustStoreProperties
    /**
     * Captured when the test instance is built, which happens before setUp replaces the JVM-wide
     * default, so tearDown can put back the factory that other tests expect.
     */
    private val defaultSocketFactory: SSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    /**
     * Stores each callback in a field so runUntil can poll for an outcome; a second call of the
     * same kind overwrites the first value.
     */
    private class Listener : CafDocumentDetectorListener {
        var success: DocumentDetectorResult? = null
        var failure: SDKFailure? = null
        var cancelled = false
        override fun onSuccess(result: DocumentDetectorResult) { success = result }
        override fun onFailed(failure: SDKFailure) { this.failure = failure }
        override fun onCancelled() { cancelled = true }
    }

    @Before
    fun setUp() {
        server = IdentityServer()
        // Opened for this test's server and closed first in tearDown, before the server itself.
        trust = TrustStoreProperties(server.trustStore().path, "identity")
        // ApiClient takes the BETA environment's base URL from this property, as the last test
        // shows by overriding it; clearing it in tearDown keeps one test from reaching another
        // test's server.
        System.setProperty("caf.telemetry.url.beta", server.url())
        // The default factory keeps the first trust store it read: each test's server has its own key.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().socketFactory)
        // Cleared before and after each test so that no client held here, pointed at an earlier
        // server, is reused.
        DocumentDetectorHolder.apiClient = null
    }

    @After
    fun tearDown() {
        trust.close()
        System.clearProperty("caf.telemetry.url.beta")
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSocketFactory)
        DocumentDetectorHolder.apiClient = null
        // The server closes last, after everything that still refers to it has been reset.
        server.close()
    }

    /**
     * Polls for up to 30 s of wall time. Between checks it advances the paused main looper by 20
     * ms and sleeps 10 ms so that network threads can progress. A hung flow fails with "timed out"
     * instead of blocking the run.
     */
    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** Starts the flow from an activity and opens the activity it starts. */
    private fun startFlow(token: String, listener: Listener): ActivityController<CafInternationalFlowDocumentDetectorActivity> {
        // Granted up front so the capture activity does not stop at the camera request; the
        // national test shows that a refusal ends in PermissionReason.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // "BR" later appears as countryCode in the validation body. Two sides means two capture
        // rounds, which is why the first test loops twice.
        CafDocumentDetectorSdk.Builder(token).setIssuingCountry("BR").setDoesDocumentHaveFrontAndBackSides(true)
            .setListener(listener).build().startSdk(host)
        // startSdk only records an intent on the host's shadow, so the test builds the capture
        // activity itself from that intent.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(CafInternationalFlowDocumentDetectorActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(CafInternationalFlowDocumentDetectorActivity::class.java, started).setup()
    }

    @Test
    fun frontAndBackAreTakenAcceptedUploadedAndValidatedAfterOneAttestation() {
        val listener = Listener()
        val activity = startFlow("mobile-token", listener).get()
        // On side 1 the round waits for the attestation, and on side 2 it waits for the first
        // side's upload before shooting again.
        for (side in 1..2) {
            // Once the attestation (then the front's upload) has gone out, the loading ends and
            // the camera is bound again from the preview view's posts: the shutter, then accept.
            runUntil { server.received(if (side == 1) "attestations" else "uploads").isNotEmpty() }
            // The extra 200 ms lets the loading end and the preview's posted work run before the
            // shutter is polled for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            runUntil { activity.findViewById<android.view.View>(R.id.cafCaptureImageButton)?.isShown == true }
            activity.findViewById<android.view.View>(R.id.cafCaptureImageButton).performClick()
            runUntil { activity.findViewById<android.view.View>(R.id.cafPreviewAcceptButton) != null }
            activity.findViewById<android.view.View>(R.id.cafPreviewAcceptButton).performClick()
        }
        runUntil { listener.success != null || listener.failure != null }
        // The failure's own message is the assertion text, so a failed flow shows why it failed.
        assertNull(listener.failure?.message, listener.failure)
        assertTrue(activity.isFinishing)
        // One attestation serves both uploads; single() also fails if the validation was sent more
        // than once.
        assertEquals(1, server.received("attestations").size)
        assertEquals(2, server.received("uploads").size)
        val validation = server.received("documents/validation-international").single().text()
        assertTrue(validation, validation.contains("\"countryCode\":\"BR\""))
    }

    @Test
    fun aFlowRecreatedForARotationStillReportsToItsListener() {
        val listener = Listener()
        val flow = startFlow("mobile-token", listener)
        runUntil { server.received("attestations").isNotEmpty() }
        // Recreating during the loading rebuilds the activity. The close button on the new
        // instance must still reach the listener passed to the builder.
        flow.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        flow.get().findViewById<android.view.View>(R.id.cafCaptureCloseButton).performClick()
        assertTrue(listener.cancelled)
    }

    @Test
    fun nationalFlowHandsTheDetectorsResultToItsListener() {
        val listener = Listener()
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // With a list of capture steps and no issuing country, the SDK starts
        // DocumentDetectorActivity for a result instead of the international activity.
        CafDocumentDetectorSdk.Builder("mobile-token").setDocumentCaptureFlow(listOf(DocumentDetectorStep(Document.CNH_FRONT)))
            .setListener(listener).build().startSdk(host)
        val started = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(DocumentDetectorActivity::class.java.name, started.component!!.className)
        // The detector (with the device id and app version it reads), refused the camera,
        // finishes with the permission reason.
        Settings.Secure.putString(host.contentResolver, ud.a_2.a(-30043700504050L), "device-1")
        val detector = Robolectric.buildActivity(DocumentDetectorActivity::class.java, started).setup().get()
        detector.onRequestPermissionsResult(2323, arrayOf(ud.a_2.a(-30589161350642L)), intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        // Hands the detector's result back to the host as the system would; this delivery is what
        // reaches the listener.
        shadowOf(host).receiveResult(started, shadowOf(detector).resultCode, shadowOf(detector).resultIntent)
        assertTrue(listener.failure is PermissionReason)
    }

    @Test
    fun refusedAttestationEndsInFailure() {
        val listener = Listener()
        // With an empty token the attestation is refused, so the flow must end in failure, without
        // a cancel or a success.
        startFlow("", listener)
        runUntil { listener.failure != null }
        assertFalse(listener.cancelled)
        assertNull(listener.success)
    }

    @Test
    fun theAttestationAndTheQualityTheServerSendsComeBackAsData() = runBlocking {
        val service = CafCaptureDocumentDetectorService()
        // Repositories are invoked as functions, and data!! fails the test when a call returns no
        // data.
        val attested = CafAttestationRepositoryImpl(service)("mobile-token", CafAttestationParamsDto()).data!!
        assertTrue(attested.attestation.isNotEmpty())
        assertEquals(64, attested.customerHash.length)
        // Even an empty image list yields a quality result that echoes the requested document
        // type.
        val quality = CafVerifyQualityRepositoryImpl(service)(emptyList(), "ANY", "BR").data!!
        assertEquals("ANY", quality.documentType)
        assertTrue(quality.isQualityOk)
    }

    @Test
    fun expiredTokenIsAttestedAgainOnceAndTheUploadRetried() = runBlocking {
        val client = ApiClient(Environment2.BETA)
        val attested = client.dispatch("attestations", mapOf("Authorization" to "mobile-token"),
            """{"version":0,"platform":"android","settings":{}}""")
        assertTrue(attested.body, attested.isSuccessful)
        // After this, the server rejects the token from the first attestation, so the next upload
        // fails once. The client re-attests, sending previousAttestation, and retries, which gives
        // two attestations and two uploads.
        server.expireTokens()
        val file = File.createTempFile("doc", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        val upload = client.dispatch("uploads", emptyMap(), """{"content-type":"image/jpeg","file-path":"${file.path}"}""")
        assertTrue(upload.body, upload.isSuccessful)
        assertEquals(2, server.received("attestations").size)
        assertEquals(2, server.received("uploads").size)
        val sent = server.received("attestations").last()
        assertTrue(sent.text(), sent.text().contains("previousAttestation"))
        // Whichever of the last attestation or the last upload carries Content-Signature, its
        // value must be 64 characters long.
        assertEquals(64, sent.header("Content-Signature")?.length ?: server.received("uploads").last().header("Content-Signature")!!.length)
    }

    @Test
    fun onlyHttpsIsSentAndUnknownEndpointsAreRefused() = runBlocking {
        // Overrides setUp's HTTPS URL with a plain-HTTP one; tearDown clears it anyway.
        System.setProperty("caf.telemetry.url.beta", "http://127.0.0.1:9/")
        val client = ApiClient(Environment2.BETA)
        val refused = client.dispatch("documents/validation-international", emptyMap(), "{}")
        // The refusal comes back as a 500 response whose body names HttpsURLConnection, not as a
        // thrown exception.
        assertEquals(500, refused.statusCode)
        assertTrue(refused.body, refused.body!!.contains("HttpsURLConnection"))
        assertEquals(404, client.dispatch("other", emptyMap(), "{}").statusCode)
    }
}
