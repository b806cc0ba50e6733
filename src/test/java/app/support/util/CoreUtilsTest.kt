/*
 * Checks the CoreUtils helpers that turn failures into logged results instead of thrown ones: JSON
 * conversion, executor submission, file access and connectivity parsing. A RecordingLogger
 * collects every log entry. Because the logger field is fresh for each test, the file test can
 * first assert that successful calls log nothing, and then that each later failure adds exactly
 * one entry. The TemporaryFolder rule gives each run its own directory and removes it afterwards.
 */
package app.support.util

import com.google.gson.JsonParser
import com.google.gson.r_2
import com.google.gson.JsonParseException
import events.Cellular
import kotlinx.serialization.json.JsonPrimitive
import m8.ConnectivityInterface
import m8.ConnectivityStatus
import kotlinx.serialization.json.buildJsonObject
import logging.LogLevel
import logging.LogTarget
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import logging.RecordingLogger

class CoreUtilsTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val logger = RecordingLogger()

    @Test
    fun jsonObjectLeavesOutTypeAndRejectsPlainValues() {
        val json = CoreUtils.toJsonObjectExcludingType(mapOf("type" to JsonPrimitive("x"), "a" to JsonPrimitive(1)))
        assertEquals(buildJsonObject { put("a", JsonPrimitive(1)) }, json)
        // A plain Int value is not converted; the call fails with ClassCastException instead.
        assertTrue(runCatching { CoreUtils.toJsonObjectExcludingType(mapOf("b" to 5)) }.exceptionOrNull() is ClassCastException)
    }

    @Test
    fun rejectedTasksAreLoggedNotThrown() {
        var ran = false
        // This executor runs the task inline on the caller's thread, so ran is set before
        // executeSafely returns.
        CoreUtils.executeSafely({ it.run() }, "upload", logger) { ran = true }
        assertTrue(ran)

        // A shut-down executor rejects both the execute and the schedule call; each rejection is
        // logged as an error instead of propagating.
        val stopped = Executors.newSingleThreadScheduledExecutor().apply { shutdown() }
        CoreUtils.executeSafely(stopped, "upload", logger) { }
        CoreUtils.scheduleSafely(stopped, "retry", 5, TimeUnit.MILLISECONDS, logger) { }
        assertEquals(
            listOf("Unable to execute upload task on the executor", "Unable to schedule retry task on the executor"),
            logger.entries.map { it.message },
        )
        assertTrue(logger.entries.all { it.throwable is RejectedExecutionException && it.level == LogLevel.ERROR })
        // The first entry goes to both the maintainer target and the telemetry target.
        assertEquals(listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY), logger.entries[0].targets)

        val live = Executors.newSingleThreadScheduledExecutor()
        val done = java.util.concurrent.CountDownLatch(1)
        // On a live executor the task runs after the 1 ms delay; the latch waits up to 2 seconds
        // for it, and the executor is shut down afterwards.
        CoreUtils.scheduleSafely(live, "retry", 1, TimeUnit.MILLISECONDS, logger) { done.countDown() }
        assertTrue(done.await(2, TimeUnit.SECONDS))
        live.shutdown()
    }

    @Test
    fun fileChecksAnswerAndLogFailures() {
        val dir = folder.newFolder("data")
        val number = File(dir, "n").apply { writeText("42\n") }
        val missing = File(dir, "missing")
        assertTrue(CoreUtils.exists(dir, logger))
        assertTrue(CoreUtils.isDirectory(dir, logger))
        assertTrue(CoreUtils.canRead(number, logger))
        assertTrue(CoreUtils.canWrite(number, logger))
        assertFalse(CoreUtils.exists(missing, logger))
        assertArrayEquals(arrayOf(number), CoreUtils.listFiles(dir, logger))
        // listFiles on a plain file gives null rather than an empty array.
        assertNull(CoreUtils.listFiles(number, logger))
        // The trailing newline does not stop the value 42 from being read.
        assertEquals(42L, CoreUtils.readLong(number, logger))
        assertEquals("42\n", CoreUtils.readText(number, Charsets.UTF_8, logger))
        // A missing file reads as null without any log entry, as the emptiness check that follows
        // confirms.
        assertNull(CoreUtils.readText(missing, Charsets.UTF_8, logger))
        assertTrue(logger.entries.isEmpty())

        // A file that holds no number reads as 0, and the failure is logged.
        val text = File(dir, "t").apply { writeText("abc") }
        assertEquals(0L, CoreUtils.readLong(text, logger))
        assertEquals("Unexpected exception was thrown for file " + text.path, logger.entries.single().message)
        assertTrue(logger.entries.single().throwable is NumberFormatException)

        // A SecurityException thrown by the operation is caught: the fallback value is returned
        // and the failure is logged with the file path.
        val denied = CoreUtils.safeFileOp(number, "fallback", logger) { throw SecurityException("no") }
        assertEquals("fallback", denied)
        assertEquals("Security exception was thrown for file " + number.path, logger.entries.last().message)

        // Errors that are not exceptions pass through.
        assertTrue(runCatching { CoreUtils.safeFileOp(number, null, logger) { throw StackOverflowError() } }
            .exceptionOrNull() is StackOverflowError)
    }

    @Test
    fun parsesConnectivityAndWrapsMissingFields() {
        val json = r_2(JsonParser.parseString(
            """{"status":"connected","interfaces":["wifi"],"effective_type":"3g","cellular":{"carrier_name":"Vivo"}}""",
        ))
        val connectivity = CoreUtils.parseConnectivity(json)
        assertEquals(ConnectivityStatus.CONNECTED, connectivity.status)
        assertEquals(listOf(ConnectivityInterface.WIFI), connectivity.interfaces)
        // The effective type "3g" is read as 3, and the cellular object keeps only carrier_name,
        // with its other field null.
        assertEquals(3, connectivity.effectiveType)
        assertEquals(Cellular(null, "Vivo"), connectivity.cellular)
        // Without an effective_type key, the value defaults to 0.
        assertEquals(0, CoreUtils.parseConnectivity(r_2(JsonParser.parseString("""{"status":"maybe"}"""))).effectiveType)

        // A missing status is wrapped in JsonParseException. A status that matches no
        // ConnectivityStatus escapes unwrapped as NoSuchElementException.
        val missing = runCatching { CoreUtils.parseConnectivity(r_2(JsonParser.parseString("{}"))) }.exceptionOrNull()
        assertTrue(missing is JsonParseException)
        assertEquals("Unable to parse json into type Connectivity", missing?.message)
        val unknown = runCatching { CoreUtils.parseConnectivity(r_2(JsonParser.parseString("""{"status":"up"}"""))) }.exceptionOrNull()
        assertTrue(unknown is NoSuchElementException)
    }
}
