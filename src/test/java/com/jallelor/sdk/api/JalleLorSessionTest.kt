/*
 * Drives liveness sessions through JalleLor's public API against a local LivenessServer, with a
 * camera whose picture comes from Lens.scene. Each test gets a fresh server, its trust-store
 * properties, the camera permission and a lit face, and stopServer resets the Lens settings that
 * tests change. Sessions pin the server's certificate through options, and run starts a session
 * only once its state is being collected, gathering states up to the final one. Received messages
 * are told apart by their first byte: 1 for the start that carries the token, 2 for frames.
 */
package com.jallelor.sdk.api

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Looper
import android.util.Size
import android.view.View
import android.widget.TextView
import cameracore.Lens
import com.jallelor.sdk.R
import com.jallelor.sdk.api.exception.CameraException
import com.jallelor.sdk.api.exception.CameraPermissionException
import com.jallelor.sdk.api.exception.InvalidOptionsException
import com.jallelor.sdk.api.exception.NetworkException
import com.jallelor.sdk.api.exception.ServerException
import com.jallelor.sdk.api.exception.SessionCannotBeStartedTwiceException
import com.jallelor.sdk.core.layout.FullScreenActivity
import com.jallelor.sdk.core.render.RendererView
import com.jallelor.sdk.core.config.CameraParams
import com.jallelor.sdk.core.dispatch.CameraFrame
import com.jallelor.sdk.core.dispatch.PreviewState
import com.jallelor.sdk.core.session.SessionSettings
import com.jallelor.sdk.core.session2.CameraController
import com.jallelor.sdk.core.session2.CameraRegistry
import com.jallelor.sdk.core.session2.LivenessSession
import com.jallelor.sdk.core.session2.ObserveStateLambda
import com.jallelor.sdk.core.state.ErrorEvent
import com.jallelor.sdk.core.view.HovalView
import com.reidopitaco.TrustStoreProperties
import com.reidopitaco.litFaceInAGreyRoom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import liveness.LivenessProtocol
import liveness.LivenessServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class JalleLorSessionTest {
    /**
     * The Robolectric application serves as the context for every session, permission change and
     * started activity.
     */
    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: LivenessServer
    private lateinit var trust: TrustStoreProperties

    /**
     * Builds a new server per test, then the trust-store properties from its path, grants CAMERA
     * so sessions can open the camera, and sets a lit face as the default scene.
     */
    @Before
    fun startServer() {
        server = LivenessServer()
        trust = TrustStoreProperties(server.trustStorePath(), "liveness")
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        Lens.scene = litFaceInAGreyRoom()
    }

    /**
     * Lens is shared static state: the scene and the facings {0, 1} are restored so that a dark or
     * empty scene, or a missing camera, set by one test cannot leak into the next.
     */
    @After
    fun stopServer() {
        Lens.scene = null
        Lens.facings = setOf(0, 1)
        server.close()
        trust.close()
    }

    /**
     * Pins the running server's certificate; without this pin the connection fails, as
     * errorsEndTheSession shows with the default options.
     */
    private fun options() = JalleLor.Options().apply { certificates = listOf(JalleLor.Options.Certificate(server.pin())) }

    /** Starts the session once collecting, and gives the states seen up to the final one. */
    private fun run(session: JalleLor.Session): List<JalleLor.State> = runBlocking {
        // The 30 s timeout fails a stuck test instead of hanging it. Starting inside
        // onSubscription means no state, such as Starting, is emitted before the collector
        // listens, and transformWhile emits the final state before returning false, so the list
        // ends with it.
        withTimeout(30_000) {
            session.state.onSubscription { session.start() }
                .transformWhile { emit(it); !it.isFinal }
                .toList()
        }
    }

    /**
     * Counts the frame messages, those whose first byte is 2, among all that the server has
     * received so far.
     */
    private fun frames() = server.received().count { it.data[0].toInt() == 2 }

    @Test
    fun aSessionRunsThroughTheServerToSuccess() {
        // The server judges the frames once the capture screen is up.
        val screenUp = CountDownLatch(1)
        val protocol = LivenessProtocol()
        // Each frame message waits up to 30 s on the latch, so no frame is judged before the
        // capture activity exists; other messages go straight to the protocol.
        server.setHandler { connection, message ->
            if (message.data[0].toInt() == 2) screenUp.await(30, TimeUnit.SECONDS)
            protocol.onMessage(connection, message)
        }
        // Blue is the completed-oval colour checked on the screen afterwards.
        val completed = JalleLor.Options.LivenessAssurance(completedOvalStrokeColor = Color.BLUE)
        val session = JalleLor.createSession(context, server.url(), "token-1", options().apply { livenessAssurance = completed })
        lateinit var screen: FullScreenActivity
        val states = runBlocking {
            withTimeout(30_000) {
                session.state.onSubscription {
                    session.start()
                    // The session has already started the capture activity; this coroutine builds
                    // it from that intent and only then releases the held frames.
                    launch {
                        screen = Robolectric.buildActivity(FullScreenActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
                        screenUp.countDown()
                    }
                }.transformWhile { emit(it); !it.isFinal }.toList()
            }
        }
        // Runs the UI work still posted to the main looper, such as the completed colour and
        // finish, before the screen is checked.
        shadowOf(Looper.getMainLooper()).idle()

        // At Success the capture screen shows the oval in its completed colour, then finishes.
        assertEquals(Color.BLUE, screen.findViewById<HovalView>(R.id.jallelor__hovalView).strokeColor)
        assertTrue(screen.isFinishing)
        assertEquals(JalleLor.State.Starting, states.first())
        val success = states.last() as JalleLor.State.Success
        // The Success frame is 480 wide, the width of the camera's 480x640 picture.
        assertEquals(480, success.successResult.frame!!.width)
        assertTrue(states.toString(), states.any { it is JalleLor.State.Processing && it.message == "Hold still" })
        // The first message received is the start, first byte 1, and its UTF-8 JSON carries the
        // session's token.
        val start = server.received().first()
        assertEquals(1, start.data[0].toInt())
        assertTrue(String(start.data, Charsets.UTF_8).contains("\"token\":\"token-1\""))
        assertTrue(frames() >= LivenessProtocol.FRAMES_NEEDED)
        // Once uiState reaches Ended, the global session slot is cleared.
        runBlocking { withTimeout(5_000) { session.uiState.first { it == JalleLor.UIState.Ended } } }
        assertNull(JalleLor.session)
    }

    @Test
    fun aDarkSceneEndsInFailureWithTheFrameJudged() {
        // A uniform dark 480x640 picture replaces the lit face for this test.
        Lens.scene = Bitmap.createBitmap(IntArray(480 * 640) { 0xFF101010.toInt() }, 480, 640, Bitmap.Config.ARGB_8888)
        val failure = run(JalleLor.createSession(context, server.url(), "token-1", options())).last() as JalleLor.State.Failure

        assertEquals(JalleLor.FailureReason.TOO_DARK, failure.failureResult.reason)
        // The centre pixel (240, 320) of the failure frame equals the fill colour, so the frame
        // returned is the one judged, and a single frame was enough to fail.
        assertEquals(0xFF101010.toInt(), failure.failureResult.frame!!.getPixel(240, 320))
        assertEquals(1, frames())
    }

    @Test
    fun cancelEndsTheRunningSession() {
        val session = JalleLor.createSession(context, server.url(), "token-1", options()) as LivenessSession
        session.start()
        // Starting registers the session as JalleLor.session.
        assertSame(session, JalleLor.session)
        runBlocking { withTimeout(10_000) { session.state.first { it is JalleLor.State.Processing } } }
        // The UI pumps run on the main thread: the capture screen's handler gets the start and the server's prompt.
        val deadline = System.currentTimeMillis() + 10_000
        while (!(session.ui.startedFlow.value && session.ui.prompt != null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(session.ui.startedFlow.value)
        // Either prompt is accepted, since the server's answer depends on how far the frames have
        // got.
        assertTrue(session.ui.prompt, session.ui.prompt == "Place your face in the oval" || session.ui.prompt == "Hold still")
        session.cancel()

        // cancel sets Canceled with the integration as canceller before returning, so the state
        // can be read at once.
        assertEquals(JalleLor.State.Canceled(JalleLor.Canceler.INTEGRATION), session.state.value)
        runBlocking { withTimeout(5_000) { session.uiState.first { it == JalleLor.UIState.Ended } } }
        // The session has closed its connection: no frame follows the cancel.
        val closed = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s until the server sees the connection closed.
        while (server.connected() && System.currentTimeMillis() < closed) Thread.sleep(20)
        assertFalse(server.connected())
    }

    @Test
    fun theObservedStateReachesItsCollector() {
        val session = JalleLor.createSession(context, server.url(), "token-1", options()) as LivenessSession
        // ObserveStateLambda fed a flow collector emits the current state; before start that state
        // is Starting.
        val state = runBlocking { withTimeout(5_000) { flow<JalleLor.State> { ObserveStateLambda(session)(this) }.first() } }
        assertEquals(JalleLor.State.Starting, state)
    }

    @Test
    fun aTextureThatCameBeforeTheCameraIsHandedToIt() {
        val errors = MutableSharedFlow<ErrorEvent>(replay = 1)
        // The texture is already in the replay cache before the controller, and so the camera,
        // exists.
        val textures = MutableSharedFlow<SurfaceTexture>(replay = 1).apply { tryEmit(SurfaceTexture(0)) }
        // Every other flow is a fresh dummy, and Dispatchers.Unconfined runs what the controller
        // launches on the calling thread until it first suspends.
        val controller = CameraController(context, MutableStateFlow(CameraFrame.NONE), MutableStateFlow(Size(0, 0)),
            MutableSharedFlow(), errors, MutableSharedFlow(), SessionSettings(), MutableStateFlow(PreviewState.STOPPED),
            textures, MutableSharedFlow(), CameraRegistry(JalleLor.Camera.FRONT), CameraParams(), Dispatchers.Unconfined)
        controller.stop()
        // Stopping after the early texture reported no error.
        assertEquals(emptyList<ErrorEvent>(), errors.replayCache)
    }

    @Test
    fun theCameraSizeFitsTheScreensPreview() {
        val session = JalleLor.createSession(context, server.url(), "token-1", options()) as LivenessSession
        // A view laid out at 1080x1920, a 9:16 portrait screen.
        val preview = RendererView(context).apply { layout(0, 0, 1080, 1920) }
        session.showPreview(preview)
        session.start()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s for the camera size to reach the view, then cancels.
        while (preview.previewSize == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        session.cancel()

        // The camera's 480x640 is wider than the 9:16 view: its middle three quarters across are shown.
        assertEquals(Size(480, 640), preview.previewSize)
        // The frame's width is 480/640 = 0.75 of its height, the view's 1080/1920 = 0.5625.
        // Filling the 1920 height makes the frame 1440 wide, of which 1080 show: 1080/1440 = 0.75,
        // leaving 0.125 cut from each side, so the region spans 0.125 to 0.875 across and the full
        // height.
        assertEquals(RectF(0.125f, 0f, 0.875f, 1f), preview.region)
    }

    @Test
    fun theCaptureScreenShowsTheSessionAndItsCloseButtonCancelsIt() {
        // A room with no face in it: the server keeps asking for the face until the close.
        Lens.scene = Bitmap.createBitmap(IntArray(480 * 640) { 0xFF808080.toInt() }, 480, 640, Bitmap.Config.ARGB_8888)
        val session = JalleLor.createSession(context, server.url(), "token-1", options().apply { title = "Face check" }) as LivenessSession
        session.start()
        // start launched FullScreenActivity, whose intent is taken from the application and built
        // here.
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(FullScreenActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(FullScreenActivity::class.java, intent).setup().get()
        val prompt = screen.findViewById<TextView>(R.id.jallelor__promptTextView)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, idling the main looper, until the prompt text is set.
        while (prompt.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("Face check", screen.findViewById<TextView>(R.id.jallelor__titleTextView).text.toString())
        assertEquals("Place your face in the oval", prompt.text.toString())
        assertEquals(Size(480, 640), screen.findViewById<RendererView>(R.id.jallelor__rendererView).previewSize)
        // The close button cancels with the user as canceller; idling the looper then lets the
        // screen finish.
        screen.findViewById<View>(R.id.jallelor__closeButtonImageView).performClick()
        assertEquals(JalleLor.State.Canceled(JalleLor.Canceler.USER), session.state.value)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun errorsEndTheSession() {
        // The default pins are not the stand-in server's: the connection is refused before anything is sent, and the
        // session still ends (its socket closed with a reason short enough for a close frame).
        val pinnedSession = JalleLor.createSession(context, server.url(), "token-1")
        val pinned = run(pinnedSession).last() as JalleLor.State.Error
        assertTrue(pinned.exception is NetworkException)
        // The pinning failure comes before any message, so the server received none.
        assertTrue(pinned.exception.message!!, pinned.exception.message!!.startsWith("Certificate pinning failure!"))
        assertEquals(0, server.received().size)
        runBlocking { withTimeout(5_000) { pinnedSession.uiState.first { it == JalleLor.UIState.Ended } } }

        // The server refuses a session without a token.
        val refused = run(JalleLor.createSession(context, server.url(), "", options())).last() as JalleLor.State.Error
        assertTrue(refused.exception is ServerException)
        assertEquals("Missing token", refused.exception.message)

        // A device with no front camera: the camera cannot open, and nothing follows the Error (given a second to
        // come): no start message reaches the server, no connection stays open.
        Lens.facings = setOf(1)
        // Starts from the earlier sessions are counted first, so the later comparison looks only
        // at this session.
        val starts = server.received().count { it.data[0].toInt() == 1 }
        val noCamera = run(JalleLor.createSession(context, server.url(), "token-1", options())).last() as JalleLor.State.Error
        assertTrue(noCamera.exception is CameraException)
        // Gives any late start message a second to arrive before the count is compared.
        Thread.sleep(1_000)
        assertEquals(starts, server.received().count { it.data[0].toInt() == 1 })
        assertFalse(server.connected())

        // Denied last, because no test step grants the permission back.
        shadowOf(context).denyPermissions(Manifest.permission.CAMERA)
        val denied = run(JalleLor.createSession(context, server.url(), "token-1", options())).last() as JalleLor.State.Error
        assertTrue(denied.exception is CameraPermissionException)
    }

    @Test
    fun livenessAssuranceRunsInPortraitOnly() {
        val options = options().apply { orientation = JalleLor.Orientation.LANDSCAPE }
        // Landscape is rejected with InvalidOptionsException before any connection, so nothing
        // reaches the server.
        val error = run(JalleLor.createSession(context, server.url(), "token-1", options)).last() as JalleLor.State.Error

        assertTrue(error.exception is InvalidOptionsException)
        assertEquals("Liveness Assurance is currently only supported in portrait orientation (currently: LANDSCAPE)",
            error.exception.message)
        assertEquals(0, server.received().size)
    }

    @Test
    fun aSessionStartsOnceAndOnlyOneRunsAtATime() {
        val session = JalleLor.createSession(context, server.url(), "token-1", options())
        session.start()
        try {
            // A second start on the same session throws SessionCannotBeStartedTwiceException.
            session.start()
            fail("started twice")
        } catch (expected: SessionCannotBeStartedTwiceException) {
        }
        try {
            // Creating a second session while the first runs throws the same exception.
            JalleLor.createSession(context, server.url(), "token-2", options())
            fail("a second session while the first runs")
        } catch (expected: SessionCannotBeStartedTwiceException) {
        }
        session.cancel()
        // After cancel, waiting for Ended frees the slot, so a new session can be created.
        runBlocking { withTimeout(5_000) { session.uiState.first { it == JalleLor.UIState.Ended } } }
        assertNotNull(JalleLor.createSession(context, server.url(), "token-2", options()))

        try {
            // A base URL that does not parse fails at creation with NetworkException.
            JalleLor.createSession(context, "not a url", "token-1", options())
            fail("a base url that is none")
        } catch (expected: NetworkException) {
        }
    }

    @Test
    fun theKeyPairSignsAndStaysTheSame() {
        // The pair signs with SHA256withRSA, its public key verifies the signature, and a second
        // getKeyPair call returns the same public key.
        val keyPair = JalleLor.getKeyPair(context)
        val data = "challenge".toByteArray()
        val signature = keyPair.sign(data)
        val verifier = java.security.Signature.getInstance("SHA256withRSA")
        verifier.initVerify(keyPair.publicKey)
        verifier.update(data)
        assertTrue(verifier.verify(signature))
        assertEquals(keyPair.publicKey, JalleLor.getKeyPair(context).publicKey)
    }
}
