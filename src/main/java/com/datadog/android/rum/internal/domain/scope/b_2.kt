package com.datadog.android.rum.internal.domain.scope

import upload.SessionContext

/** The RUM root scope: its session scope, made when a session starts. */
class b_2 {
    /** A session's scope and its context. */
    class SessionScope(@JvmField var context: SessionContext?) {
        fun currentContext(): SessionContext? = context
    }

    @JvmField
    var session: SessionScope? = null

    @JvmField
    var lastEventNanos: Long = 0L

    /** The active session scope, if any. */
    fun c(): SessionScope? = session

    /** Takes [event]: every event marks the session active. */
    fun handleEvent(event: RumRawEvent) {
        lastEventNanos = System.nanoTime()
    }
}
