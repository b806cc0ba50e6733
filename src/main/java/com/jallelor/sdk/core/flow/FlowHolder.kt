package com.jallelor.sdk.core.flow

import com.jallelor.sdk.core.state.CaptureState
import com.jallelor.sdk.core.state.MediaChunk
import com.jallelor.sdk.core.state.PipelineEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import com.jallelor.sdk.core.flow2.FlowHandler as UiHandler

/** The capture's flows: its pipeline errors, its progress, and the UI handler they are shown on. */
internal class FlowHolder(
    val pipeline: MutableSharedFlow<PipelineEvent>,
    val captureStates: MutableSharedFlow<CaptureState>,
    val ui: UiHandler,
) {
    companion object {
        fun createFlow(holder: FlowHolder): Flow<CaptureState> = holder.captureStates

        fun applyIndicator(holder: FlowHolder, indicator: MediaChunk.Indicator) {
            holder.ui.handleChunks(listOf(indicator))
        }
    }
}

/** Hands each capture state on: progress goes to the oval's indicator on the main thread. */
internal class FlowCollectEmitter(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val holder: FlowHolder,
) : kotlinx.coroutines.flow.FlowCollector<CaptureState> {
    override suspend fun emit(value: CaptureState) {
        when (value) {
            is CaptureState.Progress -> MainDispatchCollector(holder).emit(value)
        }
    }
}
