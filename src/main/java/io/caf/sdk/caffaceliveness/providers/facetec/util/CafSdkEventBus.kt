/*
 * Process-wide bus for CafSdkEvent values, written only through the internal sender and read
 * through the public read-only results flow.
 */
package io.caf.sdk.caffaceliveness.providers.facetec.util

import io.caf.sdk.common.androidshared.model.CafSdkEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object CafSdkEventBus {
    private var _results = MutableSharedFlow<CafSdkEvent<String>>()
    val results: SharedFlow<CafSdkEvent<String>> = _results.asSharedFlow()

    /**
     * The flow has no replay, so a collector sees only events emitted after it subscribes.
     */
    internal suspend fun sendResult(
        result: CafSdkEvent<String>
    ) = _results.emit(result)
}
