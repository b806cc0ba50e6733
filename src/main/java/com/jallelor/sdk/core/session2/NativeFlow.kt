/*
 * Wraps a nullable view-state flow so its collectors receive only the non-null, non-portrait
 * states that NativeFilterCollector lets through.
 */
package com.jallelor.sdk.core.session2

import com.jallelor.sdk.core.dispatch.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NativeFlow(private val source: Flow<ViewState?>) : Flow<ViewState> {
    override suspend fun collect(collector: FlowCollector<ViewState>) {
        source.collect(NativeFilterCollector(collector))
    }
}
