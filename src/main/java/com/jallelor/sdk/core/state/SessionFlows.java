/*
 * Declares the observable channels a session exposes. MutableStateFlow members hold a current
 * value that code can read and overwrite. MutableSharedFlow members carry events such as commands,
 * errors, camera requests and resets. Every accessor is marked non-null, so an implementation must
 * always return a flow. Several members share a value type: two Size flows, two Bitmap flows, two
 * Boolean flags, three String state flows and three Integer channels. Only the method called tells
 * them apart.
 */
package com.jallelor.sdk.core.state;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Size;

import com.jallelor.sdk.core.camera.CameraConfig;
import com.jallelor.sdk.core.capture.CaptureOptions;
import com.jallelor.sdk.core.dispatch.CameraFrame;
import com.jallelor.sdk.core.dispatch.CameraRequest;
import com.jallelor.sdk.core.dispatch.DispatchEvent;
import com.jallelor.sdk.core.dispatch.PreviewState;
import com.jallelor.sdk.core.dispatch.ViewState;
import com.jallelor.sdk.core.face.FaceInfo;
import com.jallelor.sdk.core.session2.CommandEvent;
import com.jallelor.sdk.core.session2.ResetEvent;
import com.jallelor.sdk.core.session2.ResultState;
import com.jallelor.sdk.core.state.feedback.FeedbackEvent;
import com.jallelor.sdk.core.state.feedback.FeedbackResult;
import com.jallelor.sdk.core.state.feedback.FeedbackState;
import com.jallelor.sdk.core.state.feedback.FeedbackUpdate;
import com.jallelor.sdk.core.state.quality.QualityEvent;
import com.jallelor.sdk.core.state.quality.QualityResult;
import com.jallelor.sdk.core.state.quality.QualityState;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

public interface SessionFlows {

    /**
     * One of three String state flows, with title and statusText; each keeps its own latest value.
     */
    @NotNull
    MutableStateFlow<String> message();

    @NotNull
    MutableStateFlow<ViewState> frameSource();

    /**
     * This is a separate ViewState flow from frameSource, so publishing to one does not update
     * the other.
     */
    @NotNull
    MutableStateFlow<ViewState> nativeState();

    @NotNull
    MutableStateFlow<PreviewState> previewState();

    @NotNull
    MutableStateFlow<SessionPhase> sessionPhase();

    @NotNull
    MutableStateFlow<QualityState> qualityState();

    @NotNull
    MutableStateFlow<FeedbackState> feedbackState();

    @NotNull
    MutableStateFlow<String> title();

    /**
     * One of two Size state flows, the other being cameraSize; callers choose between them only by
     * method name.
     */
    @NotNull
    MutableStateFlow<Size> previewSize();

    /**
     * integerState and integerValue are both Integer state flows, and integerEvents is a shared
     * flow of the same type.
     */
    @NotNull
    MutableStateFlow<Integer> integerState();

    @NotNull
    MutableStateFlow<String> statusText();

    @NotNull
    MutableStateFlow<ResultState> resultState();

    @NotNull
    MutableStateFlow<Long> elapsedTime();

    @NotNull
    MutableStateFlow<Bitmap> snapshotBitmap();

    /**
     * A shared flow keeps no current value to read; collectors get what is emitted while they
     * collect, plus whatever replay the implementation sets.
     */
    @NotNull
    MutableSharedFlow<String> tokenEvents();

    @NotNull
    MutableStateFlow<Boolean> optionalFlag();

    /**
     * This Bitmap flow is distinct from snapshotBitmap, and the two must not be swapped.
     */
    @NotNull
    MutableStateFlow<Bitmap> previewBitmap();

    @NotNull
    MutableSharedFlow<SurfaceTexture> surfaceTextureEvents();

    /**
     * A separate Boolean state flow from optionalFlag, though both carry the same type.
     */
    @NotNull
    MutableStateFlow<Boolean> flag();

    @NotNull
    MutableSharedFlow<Jump> jumpEvents();

    @NotNull
    MutableSharedFlow<Frame> frameEvents();

    @NotNull
    MutableSharedFlow<Fallback> fallbackEvents();

    @NotNull
    MutableSharedFlow<CaptureOptions> captureOptionsEvents();

    @NotNull
    MutableSharedFlow<CommandEvent> commandEvents();

    @NotNull
    MutableSharedFlow<ErrorEvent> errorEvents();

    @NotNull
    MutableSharedFlow<ChunkEvent> chunkEvents();

    @NotNull
    MutableStateFlow<Size> cameraSize();

    @NotNull
    MutableSharedFlow<Integer> integerEvents();

    @NotNull
    MutableStateFlow<CameraFrame> cameraFrame();

    @NotNull
    MutableStateFlow<CameraConfig> cameraConfig();

    @NotNull
    MutableStateFlow<FaceInfo> faceInfo();

    @NotNull
    MutableStateFlow<Integer> integerValue();

    @NotNull
    MutableSharedFlow<CameraEvent> cameraEvents();

    @NotNull
    MutableSharedFlow<DispatchEvent> dispatchEvents();

    @NotNull
    MutableSharedFlow<Toggle> toggleEvents();

    @NotNull
    MutableSharedFlow<CaptureState> captureStateEvents();

    @NotNull
    MutableSharedFlow<FeedbackUpdate> feedbackUpdateEvents();

    @NotNull
    MutableSharedFlow<FeedbackEvent> feedbackEvents();

    @NotNull
    MutableSharedFlow<FeedbackResult> feedbackResultEvents();

    @NotNull
    MutableSharedFlow<ImportEvent> importEvents();

    @NotNull
    MutableSharedFlow<QualityResult> qualityResultEvents();

    @NotNull
    MutableSharedFlow<QualityEvent> qualityEvents();

    @NotNull
    MutableSharedFlow<CameraRequest> cameraRequests();

    @NotNull
    MutableSharedFlow<PipelineEvent> pipelineEvents();

    @NotNull
    MutableSharedFlow<ResetEvent> resetEvents();

    /**
     * The only member that is not a flow accessor; it takes no arguments and returns nothing.
     */
    void clearSurfaceTexture();
}
