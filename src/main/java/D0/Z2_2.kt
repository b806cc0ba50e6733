/*
 * Suspending block that animates g to 1f when h is true or to 0f otherwise using i, and calls j
 * once the animation has finished. The label f drives the state machine: 0 starts the animation
 * and 1 resumes after a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "UNCHECKED_CAST")

package D0

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/** Runs [g] towards 1f or 0f depending on [h] with [i], then invokes [j]. */
class Z2_2(
    @JvmField val g: e0.e_2,
    @JvmField val h: Boolean,
    @JvmField val i: e0.F0_2,
    @JvmField val j: Function0<*>,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    @JvmField var f: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        Z2_2(g, h, i, j, completion) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as Z2_2).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (f) {
            0 -> {
                result.throwOnFailure()
                val target: Float = if (h) 1.0f else 0.0f
                // f is set before the call, so a resume after suspension enters branch 1 and does
                // not restart the animation.
                f = 1
                if (e0.e_2.c(g, target, i, null, this, 12) === suspended) {
                    return suspended
                }
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached only after the animation completes, whether directly or on resume; a failed
        // result throws first, so j is skipped.
        j.invoke()
        return Unit
    }
}
