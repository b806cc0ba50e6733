package com.jallelor.sdk.core.flow2

import android.widget.TextView
import com.jallelor.sdk.core.flow.FlowState
import com.jallelor.sdk.core.state.MediaChunk
import kotlinx.coroutines.flow.MutableStateFlow

/** Follows the capture flow: the last state it was handed, and what the capture screen shows. */
class FlowHandler {
    @JvmField
    var state: FlowState? = null

    /** True once the capture has started. */
    val startedFlow = MutableStateFlow(false)

    /** The prompt shown, the oval's indicator, and whether the capture failed. */
    @Volatile
    var prompt: String? = null

    @Volatile
    var indicator: Float = 1f

    @Volatile
    var failed: Boolean = false

    /** The capture screen's prompt, while the screen shows. */
    @Volatile
    var promptView: TextView? = null

    fun onEventFailed() {
        failed = true
    }

    fun handleChunks(chunks: List<MediaChunk>) {
        for (chunk in chunks) {
            when (chunk) {
                is MediaChunk.Prompt -> {
                    prompt = chunk.text
                    promptView?.text = chunk.text
                }
                is MediaChunk.Indicator.FractionIndicator -> indicator = chunk.fraction
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleState(handler: FlowHandler, state: FlowState) {
            handler.state = state
        }
    }
}
