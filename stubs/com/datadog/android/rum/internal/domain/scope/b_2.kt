// Stand-in for Datadog's Android RUM SDK (the Maven Central reached here serves none of it, and the files call
// R8 short names that the published SDK lacks).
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

    /** The scope's attributes, which its events carry. */
    @JvmField
    var q: Attributes = Attributes(emptyMap())

    /** Attributes: [b] gives them as a map. */
    class Attributes(private val values: Map<Any?, Any?>) {
        fun b(): Map<Any?, Any?> = values
    }

    /** The active session scope, if any. */
    fun c(): SessionScope? = session

    /** Takes [event]: every event marks the session active. */
    fun handleEvent(event: RumRawEvent) {
        lastEventNanos = System.nanoTime()
    }

    /** Handles [event] with the events going to [writer]; gives this scope. */
    fun a(event: RumRawEvent, writer: Any?): b_2 {
        handleEvent(event)
        return this
    }
}
