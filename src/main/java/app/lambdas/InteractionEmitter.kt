package app.lambdas

import kotlin.coroutines.Continuation

import kotlinx.coroutines.flow.MutableSharedFlow

import interactions.InteractionEvent

/** Emits interactions to [interactions]' collectors; [emit] takes the caller's continuation and may suspend. */
class InteractionEmitter(@JvmField val interactions: MutableSharedFlow<InteractionEvent>) {
    @Suppress("UNCHECKED_CAST")
    fun emit(event: InteractionEvent, continuation: Continuation<Any?>): Any? {
        val send: suspend (InteractionEvent) -> Unit = interactions::emit
        return (send as Function2<Any?, Any?, Any?>).invoke(event, continuation)
    }
}
