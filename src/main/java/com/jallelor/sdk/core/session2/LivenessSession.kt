package com.jallelor.sdk.core.session2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.exception.CameraPermissionException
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
import com.jallelor.sdk.core.media.ChunkWriter
import com.jallelor.sdk.core.service.ServiceRegistry
import com.jallelor.sdk.core.session.SessionSettings
import com.jallelor.sdk.core.state.CameraEvent
import com.jallelor.sdk.core.state.CloseEvent
import com.jallelor.sdk.core.state.ErrorEvent
import com.jallelor.sdk.core.websocket.WebSocketClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import java.io.Closeable
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One liveness session. start() checks the orientation and the camera permission, opens the
 * camera, connects to the server at baseUrl (pinning options.certificates), sends the start
 * message with the token, then a frame every 300 ms; the server's answers move the state through
 * Processing to Success or Failure. A final state closes the connection and the camera.
 */
class LivenessSession internal constructor(
    private val sdkContext: SdkContext,
    private val options: JalleLor.Options,
    override val baseUrl: String,
    override val token: String,
) : JalleLor.Session, StateSession {
    override val uuid: UUID = UUID.randomUUID()

    private val mutableState = MutableStateFlow<JalleLor.State>(JalleLor.State.Starting)
    override val state: StateFlow<JalleLor.State> = mutableState

    private val mutableUiState = MutableStateFlow<JalleLor.UIState>(JalleLor.UIState.NotStarted)
    override val uiState: StateFlow<JalleLor.UIState> = mutableUiState

    private val started = AtomicBoolean()
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    private val cameraFrame = MutableStateFlow(CameraFrame.NONE)
    private val cameraSize = MutableStateFlow(Size(0, 0))
    private val cameraEvents = MutableSharedFlow<CameraEvent>(extraBufferCapacity = 3)
    private val errorEvents = MutableSharedFlow<ErrorEvent>(extraBufferCapacity = 3)
    private val cameraRequests = MutableSharedFlow<CameraRequest>(replay = 6, extraBufferCapacity = 6)
    private val previewState = MutableStateFlow(PreviewState.STOPPED)
    private val textures = MutableSharedFlow<SurfaceTexture>(extraBufferCapacity = 1)
    private val closeEvents = MutableSharedFlow<CloseEvent>(extraBufferCapacity = 1)
    private val viewState = ViewState.valueOf(options.orientation.name)

    @Volatile
    private var camera: CameraController? = null

    @Volatile
    private var socket: WebSocketClient? = null

    @Volatile
    private var lastFrame: Bitmap? = null

    private val context: Context get() = sdkContext.context

    @Throws(SessionCannotBeStartedTwiceException::class)
    override fun start() {
        if (!started.compareAndSet(false, true)) throw SessionCannotBeStartedTwiceException(context)
        ServiceRegistry.current = this
        mutableUiState.value = JalleLor.UIState.Started
        scope.launch { state.collect(FinalStateCollector(this@LivenessSession, job)) }
        scope.launch { errorEvents.collect { if (it is ErrorEvent.Failure) fail(it.exception) } }
        scope.launch { run() }
    }

    override fun cancel() {
        moveTo(JalleLor.State.Canceled(JalleLor.Canceler.INTEGRATION))
    }

    private suspend fun run() {
        NativeFlow(flowOf(viewState)).collect(OrientationCheckCollector(this))
        if (state.value.isFinal) return
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            fail(CameraPermissionException(context))
            return
        }
        camera = CameraController(context, cameraFrame, cameraSize, cameraEvents, errorEvents, cameraRequests,
            SessionSettings(), previewState, textures, closeEvents, CameraRegistry(options.camera), CameraParams())
        moveTo(JalleLor.State.Connecting)
        val client = HttpClientFactory.createHandler(baseUrl, NetworkSettings.ConnectionOptions(options.timeoutSecs,
            options.certificates.map { NetworkSettings.AllowedHost(it.spki) }))
        socket = client
        if (state.value.isFinal) return
        client.connect(Listener(ChunkWriter { client.send(it) }))
    }

    private inner class Listener(private val writer: ChunkWriter) : WebSocketListener() {
        private var capture: Job? = null

        override fun onOpen(webSocket: WebSocket, response: Response) {
            moveTo(JalleLor.State.Connected)
            writer.writeStart(token, uuid, JalleLor.sdkVersion)
            capture = scope.launch {
                while (isActive) {
                    delay(300)
                    val frame = cameraFrame.value.currentFrame()
                    lastFrame = frame
                    writer.writeToBufferFrom(frame)
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val answer = JSONObject(text)
            when (answer.getString("state")) {
                "processing" -> moveTo(JalleLor.State.Processing(answer.getDouble("progress"), answer.optString("message")))
                "success" -> moveTo(JalleLor.State.Success(JalleLor.SuccessResult(lastFrame)))
                "failure" -> moveTo(JalleLor.State.Failure(JalleLor.FailureResult(
                    JalleLor.FailureReason.values().firstOrNull { it.feedbackCode == answer.optString("reason") }
                        ?: JalleLor.FailureReason.UNKNOWN, lastFrame)))
                else -> fail(ServerException(context, answer.optString("message", text)))
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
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
        moveTo(JalleLor.State.Error(exception))
    }

    /** A final state is the last one: later moves are dropped. */
    private fun moveTo(next: JalleLor.State) {
        mutableState.update { if (it.isFinal) it else next }
    }

    override fun createHandle(): Closeable? {
        val client = socket
        val openCamera = camera
        if (client == null && openCamera == null) return null
        return Closeable {
            client?.close("Session ended: " + state.value)
            openCamera?.stop()
        }
    }

    override fun clearHandle() {
        socket = null
        camera = null
        mutableUiState.value = JalleLor.UIState.Ended
        if (ServiceRegistry.current === this) ServiceRegistry.current = null
    }

    override suspend fun awaitStateChanges() {
        state.drop(1).first()
    }

    companion object {
        @JvmStatic
        fun getContext(session: LivenessSession): Context = session.context
    }
}
