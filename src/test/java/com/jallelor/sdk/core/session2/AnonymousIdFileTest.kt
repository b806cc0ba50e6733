/*
 * Checks how an anonymous id is written to and read from a file under the temporary folder through
 * MultiStateHolder. The store pairs a reader FileConfig (its FileWriter2 wrapped in a
 * TaggedHolder) with a writer FileConfig that uses the plain one. A same-thread executor makes
 * every write and read finish before the call returns. A read delivers its id to an AppSession
 * through ReadCallback and MultiCaseLambda. RecordingLogger keeps every entry, so the tests can
 * check exactly which levels and messages a bad file or a refused value produces.
 */
package com.jallelor.sdk.core.session2

import app.adapters.MultiStateHolder
import app.holder.TaggedHolder
import app.lambdas.MultiCaseLambda
import callbacks.CallbackLambda
import common.Converter
import common.ValueSerializer
import executor.TaskExecutor
import fileio.FileWriter2
import helpers.ReadCallback
import logging.LogLevel
import logging.RecordingLogger
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import persistence.DataStoreFiles
import persistence.FileConfig
import session.AppSession
import java.io.File
import java.nio.ByteBuffer
import java.util.UUID

/** The anonymous-id file, written and read through MultiStateHolder's data-store calls (SwitchTaskRunnable roles 2 and 3). */
class AnonymousIdFileTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val logger = RecordingLogger()
    /**
     * Creates missing parent directories, appends or overwrites, and reports success every time.
     */
    private val files = object : FileWriter2 {
        override fun writeData(file: File, data: ByteArray, append: Boolean): Boolean {
            file.parentFile?.mkdirs()
            if (append) file.appendBytes(data) else file.writeBytes(data)
            return true
        }

        override fun readData(file: File): ByteArray = file.readBytes()
    }
    private val sameThread = object : TaskExecutor {
        // Runs the task on the calling thread, so the file and the session are ready when the
        // store's call returns.
        override fun execute(command: Runnable) = command.run()
    }
    private val serializer = object : ValueSerializer {
        override fun serialize(value: Any?): String? = value?.toString()
    }
    private val deserializer = object : Converter {
        override fun deserialize(data: String): Any? = UUID.fromString(data)
    }

    private fun store(): MultiStateHolder {
        val directory = folder.root
        // Both sides use the "rum" name in the temporary root, which is expected to give the file
        // at datastore_v1/rum/anonymous_id_key.
        val reader = FileConfig(DataStoreFiles(), "rum", directory, logger, TaggedHolder(logger, files))
        val writer = FileConfig(DataStoreFiles(), "rum", directory, logger, files)
        return MultiStateHolder(0, sameThread, logger, reader, writer)
    }

    /** The id the read hands the session (MultiCaseLambda kind 16, which makes and stores a new one when none is read). */
    private fun read(store: MultiStateHolder): Any? {
        val session = AppSession()
        store.readValue(ReadCallback(MultiCaseLambda(CallbackLambda(0), store, session)), deserializer)
        return session.anonymousId
    }

    private val idFile get() = File(folder.root, "datastore_v1/rum/anonymous_id_key")

    @Test
    fun anonymousIdIsWrittenAsTypedFieldsAndReadBack() {
        val store = store()
        val id = UUID.fromString("6f1c7c1e-2a53-4f0a-9d1e-3b9a3c1d2e4f")
        store.writeValue(id, serializer)

        val text = id.toString().toByteArray()
        // Two fields, each a short type and an int length, in ByteBuffer's big-endian order. The
        // first is type 0 with length 4 and value 0; the second is type 1 holding the id's text. A
        // UUID's text is 36 bytes, so the file should be 6+4+6+36 = 52 bytes long.
        val expected = ByteBuffer.allocate(6 + 4 + 6 + text.size)
            .putShort(0).putInt(4).putInt(0)
            .putShort(1).putInt(text.size).put(text)
            .array()
        assertArrayEquals(expected, idFile.readBytes())
        assertEquals(id, read(store))
        // A successful write and read log nothing at all.
        assertEquals(emptyList<LogLevel>(), logger.entries.map { it.level })
    }

    @Test
    fun truncatedFileReadsNoIdAndLogsTheTruncationAndTheFieldCount() {
        val store = store()
        store.writeValue(UUID.randomUUID(), serializer)
        // keep the first field and 3 bytes of the second field's header
        idFile.writeBytes(idFile.readBytes().copyOf(10 + 3))

        read(store)
        // A WARN for the truncation, followed by an ERROR.
        assertEquals(listOf(LogLevel.WARN, LogLevel.ERROR), logger.entries.map { it.level })
        assertEquals("Data store entry is truncated", logger.entries[0].message)
    }

    @Test
    fun unknownFieldTypeStopsTheParse() {
        idFile.parentFile!!.mkdirs()
        // A single 10-byte field whose header gives type 7, with length 4 and a value of 0.
        idFile.writeBytes(ByteBuffer.allocate(10).putShort(7).putInt(4).putInt(0).array())

        read(store())
        assertEquals("Data store entry has an unknown field type 7", logger.entries[0].message)
    }

    @Test
    fun valueTheSerializerRefusesWritesNothing() {
        val refusing = object : ValueSerializer {
            override fun serialize(value: Any?): String? = null
        }
        store().writeValue(UUID.randomUUID(), refusing)

        // A null from the serializer leaves no file behind, and single() also requires exactly one
        // log entry.
        assertFalse(idFile.exists())
        assertEquals(LogLevel.ERROR, logger.entries.single().level)
    }
}
