/*
 * Run as a coroutine body, it animates the holder's animatable value down to 0 using a spring spec
 * built from fixed arguments.
 */
package ui.lazy.layout

import animation.AnimatedValue
import animation.AnimationRunner
import animation.AnimationSpecs
import holders.AnimationHolder
import kotlinx.coroutines.CoroutineScope

class AlphaAnimationCoroutine(val holder: AnimationHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val animation = holder.animatable as AnimatedValue
        val spec = AnimationSpecs.spring(0f, 400f, 0.5f, 1)
        AnimationRunner.animateTo(animation, 0f, spec, true, null, 8)
    }
}
