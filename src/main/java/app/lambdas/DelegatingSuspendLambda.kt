/*
 * Suspend function of CoroutineScope that ignores the scope and suspends on owner.animate() until
 * it returns.
 */
package app.lambdas

import kotlinx.coroutines.CoroutineScope

@Suppress("ImplicitUnitReturnType")
class DelegatingSuspendLambda(private val owner: ProgressAnimator) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.animate()
    }
}
