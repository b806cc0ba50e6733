package app.adapters

import common.Converter
import common.ValueSerializer
import helpers.ReadCallback
import java.util.UUID

/** Reads, writes and removes a value kept in files, off the caller's thread. */
interface DataStoreHandler {
    fun readValue(callback: ReadCallback, deserializer: Converter)

    fun writeValue(data: UUID, serializer: ValueSerializer)

    fun removeValue()

    fun clearAllData()
}
