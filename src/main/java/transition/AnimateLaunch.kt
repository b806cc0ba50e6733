package transition

import kotlin.coroutines.Continuation

/**
 * The coroutine body that runs [transition] to its target state: with no frame clock here, its
 * animations and its children's reach their targets at once. Launched as a suspending block
 * (the scope and the continuation are its two arguments).
 */
class AnimateLaunch(@JvmField val transition: StateTransition, @JvmField val continuation: Continuation<*>?) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        finish(transition)
        return Unit
    }

    private fun finish(t: StateTransition) {
        for (animation in t.animations) animation.value = animation.targetValue
        for (child in t.children) finish(child)
        t.currentState = t.targetState
    }
}
