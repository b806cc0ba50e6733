package com.jallelor.sdk.core.service

import android.content.Context
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.context.SdkContext

/** The SDK's process-wide parts: its SdkContext and the current session. */
internal object ServiceRegistry {
    @Volatile
    private var sdkContext: SdkContext? = null

    /** The session started last, until it reaches a final state. */
    @Volatile
    var current: JalleLor.Session? = null

    /** Routines picked by keyA + keyB: 7 gives the current session, 8 the SdkContext of the Context in args[0]. */
    fun dispatch(args: Array<Any>, keyA: Int, keyB: Int, salt: Int): Any? = when (keyA + keyB) {
        7 -> current
        8 -> sdkContextOf(args[0] as Context)
        else -> throw IllegalArgumentException("no routine " + (keyA + keyB))
    }

    @Synchronized
    private fun sdkContextOf(context: Context): SdkContext {
        val app = context.applicationContext ?: context
        return sdkContext?.takeIf { it.context === app } ?: SdkContext(app).also { sdkContext = it }
    }
}
