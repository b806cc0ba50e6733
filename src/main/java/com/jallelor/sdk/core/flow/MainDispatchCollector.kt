/*
 * Forwards each capture progress value to the holder as an indicator, switching to the main
 * dispatcher for every update.
 */
package com.jallelor.sdk.core.flow

import com.jallelor.sdk.core.state.CaptureState
import com.jallelor.sdk.core.state.MediaChunk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class MainDispatchCollector(private val owner: FlowHolder) : FlowCollector<CaptureState.Progress> {
    override suspend fun emit(value: CaptureState.Progress) {
        withContext(Dispatchers.Main) {
            // Inverts the fraction, so progress 0.25 shows as indicator 0.75.
            FlowHolder.applyIndicator(owner, MediaChunk.Indicator.FractionIndicator(1f - value.fraction.toFloat()))
        }
    }
}
