/*
 * Turns each view state that reaches it into an error: it builds an InvalidOptionsException from
 * the session's context and hands it, with the session and the current continuation, to
 * SessionEvents.emitError.
 */
package com.jallelor.sdk.core.session2

import com.jallelor.sdk.api.exception.InvalidOptionsException
import com.jallelor.sdk.core.dispatch.ViewState
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

class OrientationCheckCollector(private val outer: LivenessSession) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) {
        val exception = InvalidOptionsException(
            LivenessSession.getContext(outer),
            "Liveness Assurance is currently only supported in portrait orientation (currently: $value)"
        )
        // The error report is a suspending call that takes the caller's continuation explicitly.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            val result = SessionEvents.emitError(
                arrayOf<Any>(outer, exception, continuation),
                -857191845,
                857191851,
                System.identityHashCode(outer)
            )
            // COROUTINE_SUSPENDED keeps emit suspended until the error report resumes the
            // continuation; any other result lets emit finish at once with Unit.
            if (result === COROUTINE_SUSPENDED) result else Unit
        }
    }
}
