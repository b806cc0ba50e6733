package com.jallelor.sdk.core.session2

import com.jallelor.sdk.api.JalleLor

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveStateLambda(
    private val session: StateSession
) {
    suspend operator fun invoke(collector: FlowCollector<JalleLor.State>) {
        // Sends the session's states to the collector as they change.
        session.awaitStateChanges(collector)
    }
}
