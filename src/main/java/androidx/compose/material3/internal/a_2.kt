package androidx.compose.material3.internal

import kotlin.coroutines.Continuation

import app.lambdas.AnchoredState
import app.lambdas.ModalSheetValue

/** The anchored draggable's moves. */
object a_2 {
    /** Moves [state] to [target]'s anchor and makes it the current value (the caller's continuation is not suspended). */
    @JvmStatic
    fun b(state: AnchoredState, target: Any?, velocity: Float, continuation: Continuation<*>): Any? {
        val value = target as ModalSheetValue
        state.anchors[value]?.let { state.offset = it }
        state.currentValue = value
        return Unit
    }
}
