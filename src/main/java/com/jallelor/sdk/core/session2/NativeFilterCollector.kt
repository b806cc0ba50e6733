package com.jallelor.sdk.core.session2

import com.jallelor.sdk.core.dispatch.ViewState
import kotlinx.coroutines.flow.FlowCollector

// Passes on only non-null orientations that are not portrait.
class NativeFilterCollector(private val downstream: FlowCollector<ViewState>) : FlowCollector<ViewState?> {
    override suspend fun emit(value: ViewState?) {
        if (value != null && !value.isPortrait()) {
            // The source stays suspended until the downstream collector finishes with this value.
            downstream.emit(value)
        }
    }
}
