/*
 * Singleton relay that passes CafResult values from internal senders to every collector of the
 * read-only results flow.
 */
package io.caf.sdk.caffaceliveness.providers.facetec.util

import io.caf.sdk.common.androidshared.model.CafResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object CafResultBus {
    private var _results = MutableSharedFlow<CafResult<String>>()
    val results: SharedFlow<CafResult<String>> = _results.asSharedFlow()

    /**
     * With no replay or buffer, emit suspends until active collectors take the value; with none,
     * it is dropped.
     */
    internal suspend fun sendResult(
        result: CafResult<String>
    ) = _results.emit(result)
}
