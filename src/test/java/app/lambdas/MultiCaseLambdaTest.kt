package app.lambdas

import app.adapters.DataStoreHandler
import callbacks.CallbackLambda
import common.Converter
import common.ValueSerializer
import helpers.ReadCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import session.AppSession
import java.util.UUID

/** MultiCaseLambda kind 16: the anonymous id handed to the session, made and stored only when none is kept. */
class MultiCaseLambdaTest {
    /** A data store kept in memory as text, as the file store keeps it. */
    private class TextStore : DataStoreHandler {
        var text: String? = null
        var writes = 0

        override fun readValue(callback: ReadCallback, deserializer: Converter) {
            callback.callback(text?.let { deserializer.deserialize(it) })
        }

        override fun writeValue(data: UUID, serializer: ValueSerializer) {
            writes++
            text = serializer.serialize(data)
        }

        override fun removeValue() {
            text = null
        }

        override fun clearAllData() {
            text = null
        }
    }

    private val uuids = object : Converter {
        override fun deserialize(data: String): Any? = UUID.fromString(data)
    }

    private fun start(store: TextStore, session: AppSession) {
        store.readValue(ReadCallback(MultiCaseLambda(CallbackLambda(0), store, session)), uuids)
    }

    @Test
    fun anonymousIdIsMadeOnceAndThenKept() {
        val store = TextStore()
        val first = AppSession()
        start(store, first)
        val id = first.anonymousId
        assertNotNull(id)
        assertEquals(id.toString(), store.text)

        val second = AppSession()
        start(store, second)
        assertEquals(id, second.anonymousId)
        assertEquals(1, store.writes)
    }

    @Test
    fun storedIdIsSetWithoutWriting() {
        val store = TextStore()
        val id = UUID.randomUUID()
        val session = AppSession()
        MultiCaseLambda(CallbackLambda(0), store, session).invoke(id)
        assertSame(id, session.anonymousId)
        assertEquals(0, store.writes)
    }
}
