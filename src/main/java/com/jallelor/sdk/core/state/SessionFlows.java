package com.jallelor.sdk.core.state;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Size;

import com.jallelor.sdk.core.attempt.TryState;
import com.jallelor.sdk.core.dispatch.CameraFrame;
import com.jallelor.sdk.core.dispatch.CameraRequest;
import com.jallelor.sdk.core.dispatch.PreviewState;
import com.jallelor.sdk.core.dispatch.ViewState;
import com.jallelor.sdk.core.completion.FinalState;
import com.jallelor.sdk.core.errors.ErrorCode;
import com.jallelor.sdk.core.errors.ErrorKind;
import com.jallelor.sdk.core.errors.ErrorReport;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

/**
 * Every accessor returns a mutable flow, so any holder can both collect and publish. A
 * MutableStateFlow always holds a current value and skips a value equal to it. A MutableSharedFlow
 * only delivers emissions, with replay and buffering fixed by whoever creates it.
 */
public interface SessionFlows {

    @NotNull
    MutableSharedFlow<CameraRequest> getLongEvents();

    @NotNull
    MutableStateFlow<Integer> getIntegerValue();

    @NotNull
    MutableStateFlow<FinalState> getFinalForState();

    @NotNull
    MutableSharedFlow<Outcome.Cancelled> getDoEvents();

    @NotNull
    MutableStateFlow<Long> getElapsedTime();

    @NotNull
    MutableStateFlow<ViewState> getNativeState();

    @NotNull
    MutableSharedFlow<ChunkEvent> getPrivateEvents();

    @NotNull
    MutableStateFlow<String> getStatusText();

    @NotNull
    MutableSharedFlow<CloseEvent> getClassEvents();

    @NotNull
    MutableStateFlow<String> getMessage();

    @NotNull
    MutableStateFlow<ErrorCode> getErrorCode();

    @NotNull
    MutableStateFlow<String> getTitle();

    @NotNull
    MutableSharedFlow<Jump> getGotoEvents();

    @NotNull
    MutableSharedFlow<CaptureState.Progress> getCatchIntEvents();

    @NotNull
    MutableSharedFlow<ErrorReport> getErrorReportEvents();

    @NotNull
    MutableSharedFlow<Verdict> getThrowsEvents();

    @NotNull
    MutableSharedFlow<Frame> getCharEvents();

    @NotNull
    MutableStateFlow<CameraFrame> getThisState();

    @NotNull
    MutableSharedFlow<CameraEvent> getIfEvents();

    @NotNull
    MutableSharedFlow<ErrorEvent> getIntEvents();

    @NotNull
    MutableSharedFlow<ErrorKind> getErrorKindEvents();

    @NotNull
    MutableSharedFlow<Fallback> getElseEvents();

    @NotNull
    MutableSharedFlow<PipelineEvent> getAbstractEvents();

    @NotNull
    MutableStateFlow<CaptureState.Started> getNewState();

    @NotNull
    MutableSharedFlow<Toggle> getBooleanEvents();

    /**
     * This is a separate ViewState flow from getNativeState, so publishing to one does not update
     * the other.
     */
    @NotNull
    MutableStateFlow<ViewState> getSecondaryNativeState();

    @NotNull
    MutableSharedFlow<ImportEvent> getImportEvents();

    @NotNull
    MutableSharedFlow<CaptureState.Failure> getCatchForEvents();

    @NotNull
    MutableSharedFlow<Outcome.Retry> getVoidIntEvents();

    @NotNull
    MutableStateFlow<Outcome.Success> getVoidIfState();

    @NotNull
    MutableSharedFlow<Integer> getIntValueEvents();

    @NotNull
    MutableStateFlow<Bitmap> getBitmap();

    @NotNull
    MutableStateFlow<TryState> tryState();

    /**
     * This Bitmap flow is distinct from getBitmap, and the two must not be swapped.
     */
    @NotNull
    MutableStateFlow<Bitmap> _overlayBitmap();

    @NotNull
    MutableStateFlow<Integer> getFrameCount();

    @NotNull
    MutableSharedFlow<Outcome.Timeout> getForEvents();

    @NotNull
    MutableStateFlow<SessionPhase> getDoState();

    @NotNull
    MutableStateFlow<Boolean> getFlagOne();

    @NotNull
    MutableStateFlow<Size> getPreviewSize();

    /**
     * Camera size and preview size are separate flows and may differ.
     */
    @NotNull
    MutableStateFlow<Size> getCameraSize();

    @NotNull
    MutableSharedFlow<SurfaceTexture> getSurfaceTextureEvents();

    @NotNull
    MutableStateFlow<PreviewState> getFinalState();

    @NotNull
    MutableStateFlow<Boolean> getFlagTwo();

    @NotNull
    MutableSharedFlow<String> getMessageEvents();

    @NotNull
    MutableSharedFlow<com.jallelor.sdk.core.capture.CaptureOptions> getThrowEvents();

    void release();
}
