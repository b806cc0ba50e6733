/*
 * Checks that an AppEventStore keeps the events added under each key in order, and that it keeps
 * them through Java serialization. roundTrip writes the store to memory with ObjectOutputStream
 * and reads it back, so every serialized field must be serializable.
 */
package app.events

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class AppEventStoreTest {
    private val first = b_2("token", "app1")
    private val second = b_2(null, "app2")

    /**
     * Returns Any, so that the test can check the restored object's type itself.
     */
    private fun roundTrip(store: AppEventStore): Any {
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(store) } }
        return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() }
    }

    @Test
    fun eventsPerKeySurviveSerialization() {
        val store = AppEventStore()
        store.addEvents(first, listOf("open", "view"))
        store.addEvents(second, listOf("buy"))
        // A second add under the same key appends after the earlier events, giving open, view,
        // close.
        store.addEvents(first, listOf("close"))

        val restored = roundTrip(store)

        assertTrue(restored is AppEventStore)
        assertEquals(listOf("open", "view", "close"), (restored as AppEventStore).events[first])
        // The lookup uses a newly built key with the same arguments rather than the original
        // object.
        assertEquals(listOf("buy"), restored.events[b_2(null, "app2")])
    }

    @Test
    fun theStoreKeepsACopyOfTheCallersList() {
        val given = mutableListOf<Any?>("open")
        val store = AppEventStore()
        store.addEvents(first, given)
        store.addEvents(first, listOf("close"))
        // The caller's list is unchanged after a second add under the same key, so the store does
        // not append to the list it was given.
        assertEquals(listOf("open"), given)
    }
}
