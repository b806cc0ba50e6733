/*
 * A single emit of an interaction event wrapped as a coroutine body. invoke builds a fresh
 * instance for the given continuation and starts it. State 0 calls emit and returns the suspended
 * marker if emit suspends, state 1 finishes when resumed and rethrows any failure, and any other
 * state throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.lambdas

import interactions.InteractionEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class SuspendRunner(
    @JvmField val controller: InteractionEmitter,
    @JvmField val request: InteractionEvent,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    @JvmField
    var resumeState = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(o: Any?, continuation: Continuation<*>): Continuation<Unit> =
        SuspendRunner(controller, request, continuation as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(o: Any?, o1: Any?): Any? =
        (create(o as CoroutineScope, o1 as Continuation<*>) as SuspendRunner).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (resumeState) {
            0 -> {
                result.getOrThrow()
                // The state advances before emit, so a resume after suspension goes to state 1
                // instead of emitting the event twice.
                resumeState = 1
                controller.emit(request, this).also {
                    if (it === COROUTINE_SUSPENDED) return it
                }
                Unit
            }
            1 -> {
                result.getOrThrow()
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
