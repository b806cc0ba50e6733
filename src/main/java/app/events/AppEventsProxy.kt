/*
 * Serialized form of AppEventStore that carries only its map; readResolve turns each proxy read
 * from a stream back into a new store with the same entries.
 */
package app.events

import java.io.ObjectStreamException
import java.io.Serializable
import java.util.HashMap

class AppEventsProxy(@JvmField val events: HashMap<*, *>) : Serializable {
    @Throws(ObjectStreamException::class)
    private fun readResolve(): Any {
        return AppEventStore(events)
    }

    companion object {
        private const val serialVersionUID = 20160629001L
    }
}
