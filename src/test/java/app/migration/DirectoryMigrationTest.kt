/*
 * Tests DirectoryMigrator, which moves every file of an old directory into a new one it creates,
 * and MigrationTask, which hands a single file to a MigrationContext. RecordingMover stands in for
 * that context: it records each file it is given and returns a fixed result. DispatchingLambda
 * kind 18 runs a migrator and returns its outcome. Each RecordingLogger entry pairs a level with
 * the targets of one message.
 */
package app.migration

import app.device2.DispatchingLambda
import logging.RecordingLogger
import logging.LogLevel
import logging.LogTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import storage.MigrationContext
import java.io.File

class DirectoryMigrationTest {

    @get:Rule
    val folder = TemporaryFolder()

    private class RecordingMover(private val result: Boolean) : MigrationContext {
        val targets = ArrayList<File>()

        override fun execute(target: File): Boolean {
            targets.add(target)
            return result
        }
    }

    private val logger = RecordingLogger()

    @Test
    fun runMovesEveryFileIntoANewlyCreatedDirectory() {
        val oldDir = folder.newFolder("v1")
        File(oldDir, "a").writeText("first")
        File(oldDir, "b").writeText("second")
        val newDir = File(folder.root, "v2")

        // The v2 directory does not exist beforehand, so run must create it; a successful run logs
        // nothing.
        DirectoryMigrator(oldDir, newDir, RecordingMover(true), logger).run()

        assertEquals("first", File(newDir, "a").readText())
        assertEquals("second", File(newDir, "b").readText())
        assertEquals(0, oldDir.listFiles()!!.size)
        assertTrue(logger.logged.isEmpty())
    }

    @Test
    fun missingSourceIsNothingToMoveAndCreatesNoTarget() {
        val newDir = File(folder.root, "v2")
        val migrator = DirectoryMigrator(File(folder.root, "absent"), newDir, RecordingMover(true), logger)

        // A missing source counts as success: the call returns true, logs one INFO entry and
        // leaves no target directory behind.
        assertEquals(true, DispatchingLambda(migrator, 18).invoke())
        assertFalse(newDir.exists())
        assertEquals(listOf(LogLevel.INFO), logger.logged.map { it.first })
    }

    @Test
    fun sourceOrTargetThatIsNotADirectoryFailsWithErrorToMaintainerAndTelemetry() {
        val notADir = folder.newFile("plain")
        val oldDir = folder.newFolder("v1")
        File(oldDir, "a").writeText("kept")

        // A plain file as the source fails with false.
        assertEquals(false, DispatchingLambda(DirectoryMigrator(notADir, folder.newFolder("v2"), RecordingMover(true), logger), 18).invoke())
        // A plain file as the target also fails, before any source file is touched, so file a
        // stays in v1.
        assertEquals(false, DispatchingLambda(DirectoryMigrator(oldDir, notADir, RecordingMover(true), logger), 18).invoke())

        assertTrue(File(oldDir, "a").exists())
        // Each failure logs once at ERROR to both the maintainer and telemetry targets, giving two
        // entries.
        assertEquals(List(2) { LogLevel.ERROR to listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY) }, logger.logged)
    }

    @Test
    fun nullDirectoriesOnlyWarnAndSingleFileTaskHandsTheFileToTheMover() {
        // Null directories and a null file are not errors: each call logs only one WARN, two in
        // all.
        DirectoryMigrator(null, null, RecordingMover(true), logger).run()
        MigrationTask(null, RecordingMover(true), logger).run()
        assertEquals(listOf(LogLevel.WARN, LogLevel.WARN), logger.logged.map { it.first })

        val file = folder.newFile("data")
        val mover = RecordingMover(true)
        // With a real file, the task passes exactly that file to the mover, once.
        MigrationTask(file, mover, logger).run()
        assertEquals(listOf(file), mover.targets)
    }
}
