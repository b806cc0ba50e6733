package com.jallelor.sdk.core.session2

import com.jallelor.sdk.api.JalleLor

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.flow.FlowCollector

/**
 * Acts only on final states; non-final states pass without effect.
 */
class FinalStateCollector(
    private val session: StateSession,
    private val job: CompletableJob
) : FlowCollector<JalleLor.State> {
    override suspend fun emit(value: JalleLor.State) {
        handleEmit(value)
    }

    // On a final state: close the session's handle, cancel the job and drop the handle.
    private fun handleEmit(state: JalleLor.State) {
        if (state.isFinal) {
            val handle = session.createHandle()
            // With a null handle, cancelling and clearing still run.
            handle?.close()
            job.cancel()
            session.clearHandle()
        }
    }
}
