package foundation

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import composition.ValueState
import input.PointerState

/** Sets the state from the pointer state, as launched in a coroutine scope. */
class PointerSuspend(
    @JvmField val state: ValueState,
    @JvmField val pointerState: PointerState,
    @JvmField val completion: Continuation<Unit>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        state.setValue(pointerState.pressed)
        return Unit
    }
}
