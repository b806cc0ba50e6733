package e0

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** An animatable float: [d] reads its value, [c] animates it to a target. */
class e_2(initial: Float) {
    @Volatile private var value: Float = initial
    private val mutex = Mutex()

    fun d(): Any = value

    /** Animates the value to [target] along [spec]'s frames. */
    suspend fun animateTo(target: Float, spec: F0_2): Any {
        mutex.withLock {
            val start = value
            for (frame in 1..spec.a) {
                value = start + (target - start) * frame / spec.a
                delay(16)
            }
            value = target
        }
        return Unit
    }

    companion object {
        /**
         * Animates [animatable] to [target] with [spec] as a suspending call in lowered form: the
         * result, or COROUTINE_SUSPENDED with [continuation] resumed at the end.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun c(animatable: e_2, target: Float, spec: F0_2, initialVelocity: Any?, continuation: Continuation<*>, mask: Int): Any? {
            val block: suspend () -> Any = { animatable.animateTo(target, spec) }
            return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any>)
        }
    }
}
