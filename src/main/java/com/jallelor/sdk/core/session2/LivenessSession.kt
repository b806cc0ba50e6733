/*
 * Holds one session's state in mutableState, and only moveTo writes it, keeping the first final
 * state it reaches. start registers the session, subscribes collectors for final states, errors,
 * prompts and camera sizes, then runs run() on a background dispatcher and opens the screen. run()
 * goes step by step: orientation check, camera permission, camera, Connecting, then the WebSocket;
 * it returns at the first step that cannot go on. From then on the Listener's callbacks move the
 * state. createHandle and clearHandle tear down the socket and camera that exist at that moment,
 * and the companion gives other collectors access to private fields.
 */
package com.jallelor.sdk.core.session2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.api.exception.NetworkException
import com.jallelor.sdk.api.exception.ServerException
import com.jallelor.sdk.api.exception.SessionCannotBeStartedTwiceException
import com.jallelor.sdk.core.config.CameraParams
import com.jallelor.sdk.core.context.SdkContext
import com.jallelor.sdk.core.dispatch.CameraFrame
import com.jallelor.sdk.core.dispatch.CameraRequest
import com.jallelor.sdk.core.dispatch.PreviewState
import com.jallelor.sdk.core.dispatch.ViewState
import com.jallelor.sdk.core.features.HttpClientFactory
import com.jallelor.sdk.core.flow.CameraPermissionEmitter
import com.jallelor.sdk.core.flow.CaptureLoop
import com.jallelor.sdk.core.flow.FlowHandler
import com.jallelor.sdk.core.flow.FlowHolder
import com.jallelor.sdk.core.flow.collectInto
import com.jallelor.sdk.core.flow2.FlowEmitCollector
import com.jallelor.sdk.core.layout.FullScreenActivity
import com.jallelor.sdk.core.media.ChunkWriter
import com.jallelor.sdk.core.preview.PreviewController
import com.jallelor.sdk.core.render.RendererView
import com.jallelor.sdk.core.service.ServiceRegistry
import com.jallelor.sdk.core.session.LiveCaptureSession
import com.jallelor.sdk.core.session.SessionHolder
import com.jallelor.sdk.core.session.SessionSettings
import com.jallelor.sdk.core.state.CameraEvent
import com.jallelor.sdk.core.state.CaptureState
import com.jallelor.sdk.core.state.ChunkEvent
import com.jallelor.sdk.core.state.CloseEvent
import com.jallelor.sdk.core.state.ErrorEvent
import com.jallelor.sdk.core.state.MediaChunk
import com.jallelor.sdk.core.state.PipelineEvent
import com.jallelor.sdk.core.state.StateListener
import com.jallelor.sdk.core.websocket.WebSocketClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import java.io.Closeable
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One liveness session. start() shows the capture screen (FullScreenActivity), checks the
 * orientation and the camera permission, opens the camera, connects to the server at baseUrl
 * (pinning options.certificates), sends the start message with the token, then (CaptureLoop) a
 * frame every 300 ms; the server's answers move the state through Processing to Success or Failure,
 * and its prompts and progress go to the capture's UI handler on the main thread. A final state
 * closes the connection and the camera.
 */
class LivenessSession internal constructor(
    private val sdkContext: SdkContext,
    internal val options: JalleLor.Options,
    override val baseUrl: String,
    override val token: String,
) : JalleLor.Session, StateSession, StateListener {
    /**
     * Sent to the server as "session" in the start message, and used as the capture's
     * TrackHandleRef.
     */
    override val uuid: UUID = UUID.randomUUID()

    /**
     * Starting until run() or the server moves it; every change goes through moveTo.
     */
    private val mutableState = MutableStateFlow<JalleLor.State>(JalleLor.State.Starting)
    override val state: StateFlow<JalleLor.State> = mutableState

    private val mutableUiState = MutableStateFlow<JalleLor.UIState>(JalleLor.UIState.NotStarted)
    override val uiState: StateFlow<JalleLor.UIState> = mutableUiState

    /**
     * compareAndSet lets exactly one start() call through, even when calls race; every later call
     * throws.
     */
    private val started = AtomicBoolean()
    /**
     * A SupervisorJob, so one failing child does not cancel the other collectors. It is also
     * passed to FinalStateCollector and to every FlowHandler.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    private val cameraFrame = MutableStateFlow(CameraFrame.NONE)
    /**
     * Size(0, 0) until the camera reports a size; the width filter in start() keeps this
     * placeholder from SizeCollector.
     */
    private val cameraSize = MutableStateFlow(Size(0, 0))

    /** The session's state store: its event flows. */
    private val flows = CameraStateHolder()
    private val cameraEvents = flows.cameraEvents()
    private val errorEvents = flows.errorEvents()
    private val cameraRequests = flows.cameraRequests()
    private val previewState = MutableStateFlow(PreviewState.STOPPED)
    /**
     * extraBufferCapacity = 1 lets a single tryEmit succeed while a collector is still busy; a
     * second emit before it is taken fails.
     */
    private val textures = MutableSharedFlow<SurfaceTexture>(extraBufferCapacity = 1)
    private val closeEvents = MutableSharedFlow<CloseEvent>(extraBufferCapacity = 1)
    /**
     * Matched by name: an orientation option with no ViewState of the same name throws
     * IllegalArgumentException when the session is built.
     */
    private val viewState = ViewState.valueOf(options.orientation.name)
    private val pipeline = flows.pipelineEvents()
    private val payloadEvents = flows.chunkEvents()
    private val captureStates = flows.captureStateEvents()

    /** What the capture screen shows. */
    val ui = com.jallelor.sdk.core.flow2.FlowHandler()

    /**
     * Set by run() only once the camera permission is granted; cleared by clearHandle.
     */
    @Volatile
    private var camera: CameraController? = null

    /** The camera's preview size (SizeCollector keeps it), and the capture screen's preview it refreshes. */
    @Volatile
    private var previewSize: Size? = null

    @Volatile
    private var previewController: RendererView? = null

    /**
     * Set only after connect() returns; see the close check at the end of run().
     */
    @Volatile
    private var socket: WebSocketClient? = null

    private val context: Context get() = sdkContext.context

    @Throws(SessionCannotBeStartedTwiceException::class)
    override fun start() {
        if (!started.compareAndSet(false, true)) throw SessionCannotBeStartedTwiceException(context)
        // Registered first so SessionFactory refuses a second session while this one is not final;
        // clearHandle removes it.
        ServiceRegistry.current = this
        mutableUiState.value = JalleLor.UIState.Started
        // UNDISPATCHED subscribes each collector before start() returns. Shared flows without
        // replay would otherwise lose events that run() emits before a collector starts.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { state.collect(FinalStateCollector(this@LivenessSession, job)) }
        scope.launch(start = CoroutineStart.UNDISPATCHED) { errorEvents.collect { if (it is ErrorEvent.Failure) fail(it.exception) } }
        scope.launch(start = CoroutineStart.UNDISPATCHED) { pipeline.collect { if (it is PipelineEvent.Error) fail(it.exception) } }
        scope.launch(start = CoroutineStart.UNDISPATCHED) { payloadEvents.collect(FlowEmitCollector(ui)) }
        scope.launch(start = CoroutineStart.UNDISPATCHED) { cameraSize.filter { it.width > 0 }.collect(SizeCollector(this@LivenessSession)) }
        // Launched normally, so run() goes on Dispatchers.Default after start() returns.
        scope.launch { run() }
        // NEW_TASK is required because this context need not be an Activity; ServiceRegistry hands
        // out the application context.
        context.startActivity(Intent(context, FullScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun cancel() {
        // Does nothing once the session is final.
        moveTo(JalleLor.State.Canceled(JalleLor.Canceler.INTEGRATION))
    }

    private suspend fun run() {
        // The orientation check can end the session, so the state is checked right after.
        NativeFlow(flowOf(viewState)).collect(OrientationCheckCollector(this))
        if (state.value.isFinal) return
        val holder = FlowHolder(pipeline, captureStates, ui)
        scope.launch(start = CoroutineStart.UNDISPATCHED) { holder.collectInto(this) }
        // Only built here; the connection opens later with connect(). Each certificate's spki
        // becomes an allowed host.
        val client = HttpClientFactory.createHandler(baseUrl, NetworkSettings.ConnectionOptions(options.timeoutSecs,
            options.certificates.map { NetworkSettings.AllowedHost(it.spki) }))
        val capture = LiveCaptureSession(NetworkSettings.TrackHandleRef(uuid), ChunkWriter { client.send(it) }, viewState,
            cameraFrame, cameraSize, payloadEvents, pipeline, this, SessionHolder(this))
        // Without the permission, CameraPermissionEmitter takes over and run() stops: no camera
        // opens and no connection starts.
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            CameraPermissionEmitter(FlowHandler(context, job, capture, CameraFrame.NONE, holder))(scope)
            return
        }
        camera = CameraController(context, cameraFrame, cameraSize, cameraEvents, errorEvents, cameraRequests,
            SessionSettings(), previewState, textures, closeEvents, CameraRegistry(options.camera), CameraParams())
        // A camera that could not open ends the session through errorEvents: nothing is connected.
        if (previewState.value != PreviewState.RUNNING) return
        // If the session is already final, moveTo drops Connecting and the next check returns.
        moveTo(JalleLor.State.Connecting)
        if (state.value.isFinal) return
        // The FlowHandler takes cameraFrame's value as it is now, not later frames.
        client.connect(Listener(FlowHandler(context, job, capture, cameraFrame.value, holder)))
        socket = client
        // A final state reached while connecting found no socket to close: close it here (nothing is sent after close).
        if (state.value.isFinal) client.close(endReason())
    }

    private inner class Listener(private val flow: FlowHandler) : WebSocketListener() {
        /**
         * The CaptureLoop job: null until the socket opens, cancelled when the server closes the
         * socket or it fails.
         */
        private var capture: Job? = null
        private val writer = flow.captureSession.bufferWriter()

        override fun onOpen(webSocket: WebSocket, response: Response) {
            moveTo(JalleLor.State.Connected)
            // The start message goes before the CaptureLoop is launched, so the server gets it
            // ahead of the first frame.
            writer.writeStart(token, uuid, JalleLor.sdkVersion)
            payloadEvents.tryEmit(ChunkEvent.EventStarted)
            flow.captureSession.emitChunks(MediaChunk.Indicator.FractionIndicator(1f))
            capture = scope.launch { CaptureLoop(flow).pump() }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val answer = JSONObject(text)
            val controller = flow.captureSession.controller
            // The "state" field picks the branch; any other value ends the session in Error with
            // the server's message, or with the whole text.
            when (answer.getString("state")) {
                "processing" -> {
                    // progress is required; an absent message gives an empty prompt.
                    val progress = answer.getDouble("progress")
                    flow.captureSession.emitChunks(MediaChunk.Prompt(answer.optString("message")))
                    captureStates.tryEmit(CaptureState.Progress(progress))
                    controller.onStateChanged(JalleLor.State.Processing(progress, answer.optString("message")))
                }
                "success" -> controller.onStateChanged(JalleLor.State.Success(JalleLor.SuccessResult(writer.lastFrame)))
                "failure" -> {
                    payloadEvents.tryEmit(ChunkEvent.EventFailed)
                    // The reason is matched to a FailureReason's feedbackCode; a reason that
                    // matches none gives UNKNOWN.
                    controller.onStateChanged(JalleLor.State.Failure(JalleLor.FailureResult(
                        JalleLor.FailureReason.values().firstOrNull { it.feedbackCode == answer.optString("reason") }
                            ?: JalleLor.FailureReason.UNKNOWN, writer.lastFrame)))
                }
                else -> fail(ServerException(context, answer.optString("message", text)))
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // After a success the server's close still calls fail, but moveTo keeps Success.
            capture?.cancel()
            fail(NetworkException(context, "Connection closed by the server: $code $reason"))
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            capture?.cancel()
            fail(NetworkException(context, t.message ?: t.javaClass.simpleName))
        }
    }

    /** Ends the session in Error, unless it has already ended. */
    internal fun fail(exception: JalleLorException) {
        // Has no effect once the session is final.
        moveTo(JalleLor.State.Error(exception))
    }

    /**
     * The path the capture's controller and the close button take to change the state.
     */
    override fun onStateChanged(state: JalleLor.State) {
        moveTo(state)
    }

    override fun onUiStateChanged(state: JalleLor.UIState) {
        // Unlike state, uiState has no final value: clearHandle still moves it to Ended.
        mutableUiState.value = state
    }

    /** A final state is the last one: later moves are dropped. */
    private fun moveTo(next: JalleLor.State) {
        // update retries under contention, so two racing moves cannot both replace a final state.
        // For example, Success followed by onClosing's Error stays Success.
        mutableState.update { if (it.isFinal) it else next }
    }

    /** The capture screen's preview joins the session (null: leaves it); a size already given fits it at once. */
    fun showPreview(view: RendererView?) {
        previewController = view
        if (view != null && previewSize != null) {
            // The keys add up to 6, PreviewController's fit routine. The previewSize check above
            // keeps getPreviewParams from failing on a null size.
            PreviewController.update(arrayOf<Any>(view, getPreviewParams(this)), -864335326, 864335332, System.identityHashCode(view))
        }
    }

    override fun createHandle(): Closeable? {
        val client = socket
        val openCamera = camera
        // Captures the socket and camera as they are now; null when neither was ever opened.
        if (client == null && openCamera == null) return null
        return Closeable {
            client?.close(endReason())
            // The socket is closed with the final state's name, then the camera is stopped.
            openCamera?.stop()
        }
    }

    /** The close reason: the final state's name (a WebSocket close reason holds at most 123 bytes). */
    private fun endReason() = "Session ended: " + state.value.javaClass.simpleName

    override fun clearHandle() {
        socket = null
        camera = null
        onUiStateChanged(JalleLor.UIState.Ended)
        // Clears the registry only while it still points here, so a newer session's entry stays.
        if (ServiceRegistry.current === this) ServiceRegistry.current = null
    }

    override suspend fun awaitStateChanges(collector: FlowCollector<JalleLor.State>) {
        state.collect(collector)
    }

    companion object {
        @JvmStatic
        fun getContext(session: LivenessSession): Context = session.context

        @JvmStatic
        fun setPreviewSize(session: LivenessSession, size: Size) {
            // Only stores the size; it does not fit the preview by itself.
            session.previewSize = size
        }

        @JvmStatic
        fun getPreviewController(session: LivenessSession): RendererView? = session.previewController

        /** The camera's preview size, as the preview controller takes it. */
        @JvmStatic
        fun getPreviewParams(session: LivenessSession): CameraParams =
            session.previewSize!!.let { CameraParams(it.width, it.height) }
    }
}
