/*
 * Holds the shared flows and state holders of one capture pipeline and runs on a coroutine
 * dispatcher handed to ScopedController. Subclasses fill in the empty guard and finish hooks,
 * while emitChunks is the one built-in path that publishes media chunks onto payloadEvents.
 */
package com.jallelor.sdk.core.session

import android.graphics.SurfaceTexture
import android.util.Size

import com.jallelor.sdk.core.dispatch.CameraFrame
import com.jallelor.sdk.core.dispatch.ViewState
import com.jallelor.sdk.core.media.ChunkWriter
import com.jallelor.sdk.core.geometry.ScopedController
import com.jallelor.sdk.core.state.ChunkEvent
import com.jallelor.sdk.core.state.MediaChunk
import com.jallelor.sdk.core.state.PipelineEvent
import com.jallelor.sdk.core.state.StateListener
import com.jallelor.sdk.core.session2.NetworkSettings

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal abstract class CaptureSession(
    override val handle: NetworkSettings.TrackHandleRef,
    open val intEvents: MutableSharedFlow<Int>,
    open val frameEvents: MutableSharedFlow<SurfaceTexture>,
    open val sourceConfig: ChunkWriter,
    open val surfaceSize: MutableStateFlow<Size>,
    open val intState: MutableStateFlow<Int>,
    open val inputState: MutableStateFlow<ViewState>,
    open val outputState: MutableStateFlow<ViewState>,
    open val sizeState: StateFlow<Size>,
    open val frameState: StateFlow<CameraFrame>,
    open val payloadEvents: MutableSharedFlow<ChunkEvent>,
    open val pipelineEvents: MutableSharedFlow<PipelineEvent>,
    open val label: StateFlow<String>,
    open val controller: StateListener,
    open val holder: SessionHolder,
    dispatcher: CoroutineDispatcher,
) : ScopedController(dispatcher) {

    /**
     * A constant true, not derived from any of the flows or state held here.
     */
    override val ready: Boolean = true

    /**
     * Wraps all chunks into one batch event, keeping their order: emitChunks(a, b) emits one
     * ChunkBatch holding [a, b], and no arguments emit an empty batch.
     */
    fun emitChunks(vararg chunks: MediaChunk) {
        // tryEmit never suspends; when the flow has no room it returns false and the batch is
        // dropped, since the result is ignored.
        payloadEvents.tryEmit(ChunkEvent.ChunkBatch(chunks.toList()))
    }

    /**
     * The hooks here do nothing unless a subclass overrides them.
     */
    open fun resetGuard() {}
    open fun clearGuard() {}

    open fun flushGuard() {}
    open fun finish() {}

    companion object {
        /**
         * Lets Java callers write CaptureSession.pairOf without going through Companion.
         */
        @JvmStatic
        fun pairOf(a: Int, b: Int?): Pair<Int, Int?> = Pair(a, b)
    }
}
