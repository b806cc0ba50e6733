package com.jallelor.sdk.core.geometry

import android.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/** A part of the session with its own coroutine scope on [dispatcher]; [stop] runs [doStop] and ends the scope. */
abstract class ScopedController(dispatcher: CoroutineDispatcher) : CoroutineScope {
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob() +
        CoroutineExceptionHandler { context, exception -> handleCoroutineException(context, exception) }

    /** The handle of the track this part serves, if any. */
    open val handle: Any? get() = null

    open val ready: Boolean get() = false

    open fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        Log.e("JalleLor", "uncaught in " + javaClass.simpleName, exception)
    }

    open fun doStop() {}

    fun stop() {
        doStop()
        cancel()
    }
}
