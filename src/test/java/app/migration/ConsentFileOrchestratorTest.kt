/*
 * Tests ConsentFileOrchestrator, which routes writes to a pending or a granted
 * BatchFileOrchestrator according to consent. It hands only granted files to readers, and on a
 * consent change it moves or deletes pending files through a TaggedHolder over a FileMover. That
 * work runs on a single-thread executor. A fake ConsentSource keeps the listeners the orchestrator
 * registers and calls them with the old and new value. settle waits on an empty task, which runs
 * only after everything queued before it, so the assertions see the finished move.
 */
package app.migration

import app.holder.TaggedHolder
import batching.BatchFileOrchestrator
import consent.ConsentListener
import consent.ConsentStatus
import logging.RecordingLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import privacy.ConsentSource
import storage.FileMover
import java.io.File
import java.nio.file.Files
import java.util.concurrent.Executors

/** Batch files kept by consent: pending, granted or dropped, and moved when the consent changes. */
@RunWith(RobolectricTestRunner::class)
class ConsentFileOrchestratorTest {
    private val root: File = Files.createTempDirectory("consent").toFile()
    private val pendingDir = File(root, "pending")
    private val grantedDir = File(root, "granted")
    private val executor = Executors.newSingleThreadExecutor()

    private val logger = RecordingLogger()

    /**
     * change records the previous value before notifying, so listeners get the real transition,
     * for example PENDING to GRANTED.
     */
    private class Consent(var value: ConsentStatus) : ConsentSource {
        val listeners = mutableListOf<ConsentListener>()
        override fun getConsent(): ConsentStatus = value
        override fun registerCallback(callback: ConsentListener) {
            listeners.add(callback)
        }

        fun change(to: ConsentStatus) {
            val previous = value
            value = to
            listeners.forEach { it.onConsentChanged(previous, to) }
        }
    }

    /**
     * Settling after construction waits for any startup work the orchestrator queued, such as
     * moving files left pending when consent is already granted.
     */
    private fun orchestrator(consent: Consent) = ConsentFileOrchestrator(
        consent, BatchFileOrchestrator(pendingDir), BatchFileOrchestrator(grantedDir),
        TaggedHolder(FileMover(logger), logger), executor, logger
    ).also { settle() }

    /**
     * This relies on the executor having one thread and running tasks in submit order.
     */
    private fun settle() = executor.submit {}.get()

    /**
     * Returns null when the orchestrator gives no file, as it does once consent is refused.
     */
    private fun write(orchestrator: ConsentFileOrchestrator, text: String): File? =
        orchestrator.getWritableFile(true)?.also { it.writeText(text); Thread.sleep(2) }

    @After
    fun tearDown() {
        // shutdownNow stops the executor thread so it does not outlive the test; the temporary
        // root is then removed.
        executor.shutdownNow()
        root.deleteRecursively()
    }

    @Test
    fun pendingDataMovesToTheGrantedFolderOnceConsentIsGiven() {
        val consent = Consent(ConsentStatus.PENDING)
        val orchestrator = orchestrator(consent)
        val pendingFile = write(orchestrator, "log 1")!!
        assertEquals(pendingDir, pendingFile.parentFile)
        // Nothing is handed to the uploader before consent is given.
        assertNull(orchestrator.getReadableFiles(false))

        // The callback queues the move on the executor, and settle waits for it before the files
        // are checked.
        consent.change(ConsentStatus.GRANTED)
        settle()

        assertFalse(pendingFile.exists())
        assertEquals(listOf("log 1"), grantedDir.listFiles()!!.map { it.readText() })
        // Once moved, the data is readable, and new writes land in the granted folder beside it.
        assertEquals("log 1", orchestrator.getReadableFiles(false)!!.readText())
        assertEquals(grantedDir, write(orchestrator, "log 2")!!.parentFile)
        // allFiles counts both the moved file and the new one.
        assertEquals(2, orchestrator.allFiles().size)
    }

    @Test
    fun pendingDataIsWipedAndNewDataDroppedWhenConsentIsRefused() {
        val consent = Consent(ConsentStatus.PENDING)
        val orchestrator = orchestrator(consent)
        write(orchestrator, "log 1")

        // Refusal deletes the pending folder itself, not only its files.
        consent.change(ConsentStatus.NOT_GRANTED)
        settle()

        assertFalse(pendingDir.exists())
        // With consent refused, no writable file is given, so nothing is stored.
        assertNull(write(orchestrator, "log 2"))
        assertTrue(orchestrator.allFiles().isEmpty())
    }

    @Test
    fun startupWithConsentGrantedMovesDataLeftPending() {
        // A file from an earlier run exists before this orchestrator does; it is the input for the
        // startup move.
        pendingDir.mkdirs()
        File(pendingDir, "1").writeText("earlier run")

        val orchestrator = orchestrator(Consent(ConsentStatus.GRANTED))

        assertEquals(listOf("earlier run"), grantedDir.listFiles()!!.map { it.readText() })
        assertEquals(grantedDir, write(orchestrator, "log")!!.parentFile)
    }

    @Test
    fun withdrawnConsentKeepsGrantedDataAndDropsNewData() {
        val consent = Consent(ConsentStatus.GRANTED)
        val orchestrator = orchestrator(consent)
        val granted = write(orchestrator, "log 1")!!

        consent.change(ConsentStatus.NOT_GRANTED)
        settle()

        // Withdrawing consent leaves already granted files in place and still lists them as
        // pending upload, while new writes are dropped.
        assertTrue(granted.exists())
        assertNull(write(orchestrator, "log 2"))
        assertEquals(listOf(granted), orchestrator.getPendingFiles())
    }
}
