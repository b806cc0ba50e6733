/*
 * Drives the step through cont.i: state 0 starts a yield and returns COROUTINE_SUSPENDED if it
 * suspends, and state 1 handles the resume. The file-level suppressions let the code name the
 * internal Result.Failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package D0

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.yield

/** A suspending step in lowered form: [b] yields once to the dispatcher, then completes. */
class b1_2 {
    fun b(continuation: Continuation<*>): Any? {
        // A continuation of this kind whose i has the sign bit set is reused with the bit cleared;
        // any other is wrapped in a new one.
        val cont = if (continuation is a1_2 && (continuation.i and Int.MIN_VALUE) != 0) {
            continuation.i -= Int.MIN_VALUE
            continuation
        } else {
            a1_2(this, continuation as ContinuationImpl)
        }
        when (cont.i) {
            0 -> {
                cont.f = this
                // The state is advanced before the yield starts, so a resume after suspension
                // enters the branch for 1.
                cont.i = 1
                val step: suspend () -> Unit = { yield() }
                if (step.startCoroutineUninterceptedOrReturn(cont as Continuation<Unit>) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // On resume g holds the yield's outcome; a failure is rethrown here.
            1 -> (cont.g as? Result.Failure)?.let { throw it.exception }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
