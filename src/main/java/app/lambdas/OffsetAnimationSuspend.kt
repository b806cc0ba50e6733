/*
 * A suspend step that settles a modal sheet's anchored state, on a value chosen from its current
 * value, its offset and a target offset. create copies the owner and target offset into a fresh
 * instance bound to a new continuation, and invoke starts that copy in state 0. State 0 computes
 * the target and calls the settling step, returning the suspended marker if that step suspends.
 * State 1 only rethrows a failed result when resumed, and any other state throws
 * IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.lambdas

import composition.SnapshotValueState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class OffsetAnimationSuspend(
    @JvmField val owner: ModalSheetState,
    @JvmField val targetOffset: Float,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(o: Any?, continuation: Continuation<*>): Continuation<Unit> =
        OffsetAnimationSuspend(owner, targetOffset, continuation as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(o: Any?, o1: Any?): Any? =
        (create(o as CoroutineScope, o1 as Continuation<*>) as OffsetAnimationSuspend)
            .invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (resumeState) {
            0 -> {
                result.getOrThrow()
                // The state is set to 1 before the call, so a resume after suspension lands in the
                // finishing branch and does not compute the target again.
                resumeState = 1
                run {
                    val c = owner.anchoredState
                    val currentValue = (c.currentValueState as SnapshotValueState).value
                    val s = c.requireOffset()
                    // The target depends on the current offset, the requested target offset and
                    // the current value together.
                    val target = c.computeTarget(s, targetOffset, currentValue)
                    // Settles on the computed target if it is accepted, otherwise back on the current value
                    if ((c.confirmValueChange as Function1<Any?, Any?>).invoke(target) as Boolean) {
                        androidx.compose.material3.internal.a_2.b(c, target, targetOffset, this)
                    } else {
                        androidx.compose.material3.internal.a_2.b(c, currentValue, targetOffset, this)
                    }
                }.also {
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

    @JvmField
    var resumeState = 0
}
