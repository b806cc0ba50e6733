package com.jallelor.sdk.core.flow2

import com.jallelor.sdk.core.flow.FlowState

/** Follows the capture flow: the last state it was handed. */
class FlowHandler {
    @JvmField
    var state: FlowState? = null

    companion object {
        @JvmStatic
        fun handleState(handler: FlowHandler, state: FlowState) {
            handler.state = state
        }
    }
}
