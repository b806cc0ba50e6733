/*
 * Holds a camera session's shared state and events as coroutine flows, and implements SessionFlows
 * by returning the mutable flow objects themselves, so any code with the interface can both read
 * and write them. State flows keep only their latest value and give it to every new collector.
 * Event flows with no replay reach only collectors that are active at emission time. Because every
 * event flow drops its oldest buffered item on overflow, tryEmit never suspends and a slow
 * collector loses old items instead of blocking producers. cameraRequests differs from the others:
 * it keeps six items for late subscribers and six more as buffer, so twelve pending requests fit
 * before the oldest is discarded.
 */
package com.jallelor.sdk.core.session2

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Size

import com.jallelor.sdk.core.camera.CameraConfig
import com.jallelor.sdk.core.capture.CaptureOptions
import com.jallelor.sdk.core.dispatch.CameraFrame
import com.jallelor.sdk.core.dispatch.DispatchEvent
import com.jallelor.sdk.core.dispatch.PreviewState
import com.jallelor.sdk.core.dispatch.ViewState
import com.jallelor.sdk.core.face.FaceInfo
import com.jallelor.sdk.core.state.CameraEvent
import com.jallelor.sdk.core.dispatch.CameraRequest
import com.jallelor.sdk.core.state.CaptureState
import com.jallelor.sdk.core.state.ChunkEvent
import com.jallelor.sdk.core.state.ErrorEvent
import com.jallelor.sdk.core.state.Fallback
import com.jallelor.sdk.core.state.Frame
import com.jallelor.sdk.core.state.ImportEvent
import com.jallelor.sdk.core.state.Jump
import com.jallelor.sdk.core.state.PipelineEvent
import com.jallelor.sdk.core.state.SessionFlows
import com.jallelor.sdk.core.state.SessionPhase
import com.jallelor.sdk.core.state.Toggle
import com.jallelor.sdk.core.state.feedback.FeedbackEvent
import com.jallelor.sdk.core.state.feedback.FeedbackResult
import com.jallelor.sdk.core.state.feedback.FeedbackState
import com.jallelor.sdk.core.state.feedback.FeedbackUpdate
import com.jallelor.sdk.core.state.quality.QualityEvent
import com.jallelor.sdk.core.state.quality.QualityResult
import com.jallelor.sdk.core.state.quality.QualityState

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Central state holder implementing [SessionFlows].
 *
 * State is held in [MutableStateFlow]s; events go through [MutableSharedFlow]s
 * that drop the oldest value when their buffer is full.
 */
class CameraStateHolder : SessionFlows {

    // ── Private mutable state ────────────────────────────────────────────────

    private val cameraConfig   = MutableStateFlow<CameraConfig?>(null)
    /**
     * Every state flow here compares values with equals, so setting a value equal to the current
     * one produces no new emission to collectors.
     */
    private val cameraFrame    = MutableStateFlow<CameraFrame?>(null)
    private val cameraSize     = MutableStateFlow<Size?>(null)
    /**
     * The declared type is a shared flow, but the object is a state flow. New collectors get the
     * current value at once, starting with null, and a value equal to the current one is not
     * delivered again.
     */
    private val integerEvents: MutableSharedFlow<Int?> = MutableStateFlow(null)
    private val faceInfo       = MutableStateFlow<FaceInfo?>(null)
    private val message        = MutableStateFlow<String?>(null)
    private val previewState   = MutableStateFlow<PreviewState?>(null)
    private val nativeState    = MutableStateFlow<ViewState?>(null)
    private val integerValue   = MutableStateFlow<Int?>(null)
    private val frameSource    = MutableStateFlow<ViewState?>(null)
    private val feedbackState  = MutableStateFlow<FeedbackState?>(null)
    private val qualityState   = MutableStateFlow<QualityState?>(null)
    private val previewSize    = MutableStateFlow<Size?>(null)
    private val sessionPhase   = MutableStateFlow<SessionPhase?>(null)
    private val title          = MutableStateFlow<String?>(null)
    private val snapshotBitmap = MutableStateFlow<Bitmap?>(null)
    private val integerState   = MutableStateFlow<Int?>(null)
    /**
     * This field is typed non-null, unlike most of its neighbours, so collectors always receive a
     * String, starting with the empty one.
     */
    private val statusText     = MutableStateFlow("")
    /**
     * It starts at 10000 rather than zero, and collectors see that value until something writes a
     * new one.
     */
    private val elapsedTime    = MutableStateFlow(10000L)
    /**
     * It starts with an empty set instead of null, so readers never have to handle a missing
     * result.
     */
    private val resultState    = MutableStateFlow(ResultState(emptySet()))
    private val previewBitmap  = MutableStateFlow<Bitmap?>(null)
    /**
     * It allows three values: null means not yet set, which is kept apart from an explicit false.
     */
    private val optionalFlag   = MutableStateFlow<Boolean?>(null)
    /**
     * Unlike optionalFlag, this flag is always true or false and starts false.
     */
    private val flag           = MutableStateFlow(false)

    /**
     * With capacity 1 and DROP_OLDEST, only the newest undelivered texture is kept. Null is a
     * legal item here, and clearSurfaceTexture uses it. If no collector is subscribed, an emission
     * is not buffered at all and is lost.
     */
    private val surfaceTextureEvents  = MutableSharedFlow<SurfaceTexture?>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val tokenEvents           = MutableSharedFlow<String>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val captureOptionsEvents  = MutableSharedFlow<CaptureOptions>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Ten commands can queue for a collector that has fallen behind. An eleventh emission before
     * any are consumed discards the first one.
     */
    private val commandEvents         = MutableSharedFlow<CommandEvent>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * This larger buffer absorbs bursts of fallbacks. With 36 slots, emission 37 in a burst drops
     * the earliest pending one.
     */
    private val fallbackEvents        = MutableSharedFlow<Fallback>(replay = 0, extraBufferCapacity = 36, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * With three slots, frames arriving faster than the collector consumes them replace the oldest
     * pending frame, so the collector stays near the newest frames.
     */
    private val frameEvents           = MutableSharedFlow<Frame>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * 42 pending jumps fit before the oldest is dropped.
     */
    private val jumpEvents            = MutableSharedFlow<Jump>(replay = 0, extraBufferCapacity = 42, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * This flow has the same 42-slot limit as jumpEvents. A lost toggle is not resent, so a
     * collector that must track the on/off state must keep up.
     */
    private val toggleEvents          = MutableSharedFlow<Toggle>(replay = 0, extraBufferCapacity = 42, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val errorEvents           = MutableSharedFlow<ErrorEvent>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val cameraEvents          = MutableSharedFlow<CameraEvent>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val chunkEvents           = MutableSharedFlow<ChunkEvent>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val dispatchEvents        = MutableSharedFlow<DispatchEvent>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val captureStateEvents    = MutableSharedFlow<CaptureState>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val importEvents          = MutableSharedFlow<ImportEvent>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val feedbackResultEvents  = MutableSharedFlow<FeedbackResult>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val feedbackEvents        = MutableSharedFlow<FeedbackEvent>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Updates get ten slots, more than the three used by feedbackEvents and feedbackResultEvents,
     * because they may arrive in quicker bursts than those.
     */
    private val feedbackUpdateEvents  = MutableSharedFlow<FeedbackUpdate>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Quality events get twelve slots before the oldest is dropped.
     */
    private val qualityEvents         = MutableSharedFlow<QualityEvent>(replay = 0, extraBufferCapacity = 12, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val qualityResultEvents   = MutableSharedFlow<QualityResult>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Like the other event flows, it has no replay, so a reset emitted before a collector
     * subscribes is never seen by that collector.
     */
    private val resetEvents           = MutableSharedFlow<ResetEvent>(replay = 0, extraBufferCapacity = 12, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // Replays the last 6 requests to new subscribers
    private val cameraRequests        = MutableSharedFlow<CameraRequest>(replay = 6, extraBufferCapacity = 6, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val pipelineEvents        = MutableSharedFlow<PipelineEvent>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    // ── SessionFlows accessors ───────────────────────────────────────────────

    override fun message(): MutableStateFlow<String?> = message

    override fun frameSource(): MutableStateFlow<ViewState?> = frameSource

    override fun nativeState(): MutableStateFlow<ViewState?> = nativeState

    override fun previewState(): MutableStateFlow<PreviewState?> = previewState

    override fun sessionPhase(): MutableStateFlow<SessionPhase?> = sessionPhase

    override fun qualityState(): MutableStateFlow<QualityState?> = qualityState

    override fun feedbackState(): MutableStateFlow<FeedbackState?> = feedbackState

    override fun title(): MutableStateFlow<String?> = title

    override fun previewSize(): MutableStateFlow<Size?> = previewSize

    override fun integerState(): MutableStateFlow<Int?> = integerState

    override fun statusText(): MutableStateFlow<String> = statusText

    override fun resultState(): MutableStateFlow<ResultState> = resultState

    override fun elapsedTime(): MutableStateFlow<Long> = elapsedTime

    override fun snapshotBitmap(): MutableStateFlow<Bitmap?> = snapshotBitmap

    override fun tokenEvents(): MutableSharedFlow<String> = tokenEvents

    override fun optionalFlag(): MutableStateFlow<Boolean?> = optionalFlag

    override fun previewBitmap(): MutableStateFlow<Bitmap?> = previewBitmap

    override fun surfaceTextureEvents(): MutableSharedFlow<SurfaceTexture?> = surfaceTextureEvents

    override fun flag(): MutableStateFlow<Boolean> = flag

    override fun jumpEvents(): MutableSharedFlow<Jump> = jumpEvents

    override fun frameEvents(): MutableSharedFlow<Frame> = frameEvents

    override fun fallbackEvents(): MutableSharedFlow<Fallback> = fallbackEvents

    override fun captureOptionsEvents(): MutableSharedFlow<CaptureOptions> = captureOptionsEvents

    override fun commandEvents(): MutableSharedFlow<CommandEvent> = commandEvents

    override fun errorEvents(): MutableSharedFlow<ErrorEvent> = errorEvents

    override fun chunkEvents(): MutableSharedFlow<ChunkEvent> = chunkEvents

    override fun cameraSize(): MutableStateFlow<Size?> = cameraSize

    /**
     * Callers get it typed as a shared flow, so reading the current value means collecting it.
     * tryEmit on it always succeeds and simply replaces the held value.
     */
    override fun integerEvents(): MutableSharedFlow<Int?> = integerEvents

    override fun cameraFrame(): MutableStateFlow<CameraFrame?> = cameraFrame

    override fun cameraConfig(): MutableStateFlow<CameraConfig?> = cameraConfig

    override fun faceInfo(): MutableStateFlow<FaceInfo?> = faceInfo

    override fun integerValue(): MutableStateFlow<Int?> = integerValue

    override fun cameraEvents(): MutableSharedFlow<CameraEvent> = cameraEvents

    override fun dispatchEvents(): MutableSharedFlow<DispatchEvent> = dispatchEvents

    override fun toggleEvents(): MutableSharedFlow<Toggle> = toggleEvents

    override fun captureStateEvents(): MutableSharedFlow<CaptureState> = captureStateEvents

    override fun feedbackUpdateEvents(): MutableSharedFlow<FeedbackUpdate> = feedbackUpdateEvents

    override fun feedbackEvents(): MutableSharedFlow<FeedbackEvent> = feedbackEvents

    override fun feedbackResultEvents(): MutableSharedFlow<FeedbackResult> = feedbackResultEvents

    override fun importEvents(): MutableSharedFlow<ImportEvent> = importEvents

    override fun qualityResultEvents(): MutableSharedFlow<QualityResult> = qualityResultEvents

    override fun qualityEvents(): MutableSharedFlow<QualityEvent> = qualityEvents

    /**
     * A collector that subscribes late first receives up to six earlier requests. Requests older
     * than those six are gone.
     */
    override fun cameraRequests(): MutableSharedFlow<CameraRequest> = cameraRequests

    override fun pipelineEvents(): MutableSharedFlow<PipelineEvent> = pipelineEvents

    /**
     * Reset events are delivered only to collectors that are subscribed when the event is emitted.
     */
    override fun resetEvents(): MutableSharedFlow<ResetEvent> = resetEvents

    // Emits null on the SurfaceTexture flow to signal that no texture is available
    override fun clearSurfaceTexture() {
        // This call never fails, because the flow drops its oldest item on overflow. It replaces
        // any texture not yet delivered, and if no collector is subscribed the null is lost.
        surfaceTextureEvents().tryEmit(null)
    }
}
