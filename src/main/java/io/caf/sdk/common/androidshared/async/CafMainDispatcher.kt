package io.caf.sdk.common.androidshared.async

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The SDK modules' main-thread dispatcher: each block runs on Android's main looper, as with
 * [Dispatchers.Main].
 */
class CafMainDispatcher : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        Dispatchers.Main.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) =
        Dispatchers.Main.dispatch(context, block)
}
