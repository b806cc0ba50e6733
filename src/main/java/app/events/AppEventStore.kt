/*
 * Groups app events in a HashMap from b_2 keys to mutable event lists. Serialization writes an
 * AppEventsProxy holding the map in place of the store, and the proxy rebuilds a store on read.
 * Both methods return early when P8.a_2.b(this) is true, and hand any Throwable to P8.a_2.a
 * instead of rethrowing it.
 */
package app.events

import java.io.ObjectStreamException
import java.io.Serializable
import java.util.HashMap
import app.events.b_2

class AppEventStore : Serializable {
    @JvmField
    val events: HashMap<Any?, Any?> = HashMap()

    constructor()

    constructor(appEventMap: HashMap<*, *>) {
        events.putAll(appEventMap)
    }

    @Throws(ObjectStreamException::class)
    private fun writeReplace(): Any? {
        if (P8.a_2.b(this)) {
            return null
        }

        try {
            return AppEventsProxy(events)
        } catch (e: Throwable) {
            P8.a_2.a(this, e)
            return null
        }
    }

    fun addEvents(accessTokenAppIdPair: b_2, appEvents: List<Any?>) {
        if (P8.a_2.b(this)) {
            return
        }

        try {
            if (!events.containsKey(accessTokenAppIdPair)) {
                // A fresh copy, so later appends under this key never change the caller's list.
                events[accessTokenAppIdPair] = appEvents.toMutableList()
                return
            }
            @Suppress("UNCHECKED_CAST")
            val existing = events[accessTokenAppIdPair] as MutableList<Any?>?
            existing?.addAll(appEvents)
        } catch (e: Throwable) {
            P8.a_2.a(this, e)
        }
    }

    companion object {
        private const val serialVersionUID = 20160629001L
    }
}
