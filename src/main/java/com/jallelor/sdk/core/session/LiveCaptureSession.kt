/*
 * Connects one session's flows and writer to CaptureSession. sizeState fills two of its
 * parameters, and viewState seeds two separate state flows. The parameters it does not use get
 * fresh flows that nothing else shares. LivenessSession makes one of these in each run, and its
 * WebSocket listener works through it.
 */
package com.jallelor.sdk.core.session

import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.core.dispatch.CameraFrame
import com.jallelor.sdk.core.dispatch.ViewState
import com.jallelor.sdk.core.media.ChunkWriter
import com.jallelor.sdk.core.session2.NetworkSettings
import com.jallelor.sdk.core.state.ChunkEvent
import com.jallelor.sdk.core.state.PipelineEvent
import com.jallelor.sdk.core.state.StateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The capture of a connected session: [bufferWriter] sends its frames, emitChunks feeds its UI. */
internal class LiveCaptureSession(
    handle: NetworkSettings.TrackHandleRef,
    writer: ChunkWriter,
    viewState: ViewState,
    frameState: StateFlow<CameraFrame>,
    sizeState: MutableStateFlow<Size>,
    payloadEvents: MutableSharedFlow<ChunkEvent>,
    pipelineEvents: MutableSharedFlow<PipelineEvent>,
    controller: StateListener,
    holder: SessionHolder,
) : CaptureSession(
    handle, MutableSharedFlow(), MutableSharedFlow<SurfaceTexture>(), writer, sizeState, MutableStateFlow(0),
    MutableStateFlow(viewState), MutableStateFlow(viewState), sizeState, frameState, payloadEvents, pipelineEvents,
    MutableStateFlow(""), controller, holder, Dispatchers.Default,
) {
    /**
     * Returns CaptureSession's sourceConfig as the ChunkWriter. The listener sends the start
     * message through it and takes lastFrame from it for the final result.
     */
    fun bufferWriter(): ChunkWriter = sourceConfig
}
