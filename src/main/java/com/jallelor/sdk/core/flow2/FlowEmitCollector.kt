/*
 * Turns collected ChunkEvent values into FlowHandler calls: a start sends true to startedFlow, a
 * failure calls onEventFailed, and a batch passes its chunks to handleChunks. Because withContext
 * waits for its block, each emit returns only after that event's handling finishes.
 */
package com.jallelor.sdk.core.flow2

import com.jallelor.sdk.core.state.ChunkEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class FlowEmitCollector(private val handler: FlowHandler) : FlowCollector<ChunkEvent> {

    override suspend fun emit(value: ChunkEvent) {
        // Each event is handled on the main dispatcher
        withContext(Dispatchers.Main) {
            when (value) {
                is ChunkEvent.EventStarted -> {
                    handler.startedFlow.emit(true)
                }
                is ChunkEvent.EventFailed -> {
                    handler.onEventFailed()
                }
                is ChunkEvent.ChunkBatch -> {
                    handler.handleChunks(value.chunks)
                }
            }
        }
    }
}
