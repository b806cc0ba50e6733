/*
 * Wires the anonymous-id read end to end. MultiStateHolder reads the "rum" data store through a
 * ReadCallback that wraps MultiCaseLambda, and the lambda puts the id on an AppSession. The reader
 * config is backed by a TaggedHolder over the file writer, and the writer config uses that writer
 * directly, both on one temporary folder. A Converter parses the stored text as a UUID, and an
 * inline executor lets every read and write finish before the call returns.
 */
package app.lambdas

import app.adapters.MultiStateHolder
import app.holder.TaggedHolder
import callbacks.CallbackLambda
import common.Converter
import executor.TaskExecutor
import fileio.FileWriter2
import helpers.ReadCallback
import logging.RecordingLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import persistence.DataStoreFiles
import persistence.FileConfig
import session.AppSession
import java.io.File
import java.util.UUID

/**
 * MultiCaseLambda kind 16, the anonymous id's read callback over the data store's file (SwitchTaskRunnable
 * roles 2 and 3): made and stored only when none is kept, and handed to the session.
 */
class MultiCaseLambdaTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val logger = RecordingLogger()
    /**
     * Parent directories are created first, since a fresh temporary folder has no data store
     * subfolder; append adds to the file, otherwise the file is replaced.
     */
    private val files = object : FileWriter2 {
        override fun writeData(file: File, data: ByteArray, append: Boolean): Boolean {
            file.parentFile?.mkdirs()
            if (append) file.appendBytes(data) else file.writeBytes(data)
            return true
        }

        override fun readData(file: File): ByteArray = file.readBytes()
    }
    /**
     * Running each task inline keeps the tests deterministic, with no waiting.
     */
    private val sameThread = object : TaskExecutor {
        override fun execute(command: Runnable) = command.run()
    }
    private val uuids = object : Converter {
        override fun deserialize(data: String): Any? = UUID.fromString(data)
    }

    /**
     * Each call builds a new store over the same folder, so only the file on disk links one store
     * to the next.
     */
    private fun store(): MultiStateHolder {
        val directory = folder.root
        val reader = FileConfig(DataStoreFiles(), "rum", directory, logger, TaggedHolder(logger, files))
        val writer = FileConfig(DataStoreFiles(), "rum", directory, logger, files)
        return MultiStateHolder(0, sameThread, logger, reader, writer)
    }

    private fun start(store: MultiStateHolder, session: AppSession) {
        store.readValue(ReadCallback(MultiCaseLambda(CallbackLambda(0), store, session)), uuids)
    }

    private val idFile get() = File(folder.root, "datastore_v1/rum/anonymous_id_key")

    @Test
    fun anonymousIdIsMadeOnceAndThenKept() {
        val first = AppSession()
        start(store(), first)
        val id = first.anonymousId
        assertNotNull(id)
        // Keeps the bytes of the first write, to compare after the second run.
        val written = idFile.readBytes()

        val second = AppSession()
        // A second store finds the kept id and gives the same UUID to the new session. The file
        // stays the same byte for byte, so no new id was written.
        start(store(), second)
        assertEquals(id, second.anonymousId)
        assertEquals(written.toList(), idFile.readBytes().toList())
    }

    @Test
    fun idPassedInIsSetWithoutWriting() {
        val id = UUID.randomUUID()
        val session = AppSession()
        // Invoking the lambda with a UUID takes the path for a value already read: the session
        // gets that very instance and no file is written.
        MultiCaseLambda(CallbackLambda(0), store(), session).invoke(id)
        assertSame(id, session.anonymousId)
        assertFalse(idFile.exists())
    }
}
