/*
 * Exercises TaggedHolder over an EventDatabase as a per-device log of normalized event names, with
 * a count on each row. The tests cover insert, the existence check, count increments, trimming to
 * a size limit, and failure once the table is gone. Two helpers query the userEventLogs table
 * directly, so the checks look at the stored rows and not only at the holder's answers.
 */
package app.holder

import eventdb.EventDatabase
import logging.EventLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The CleverTap user-event log table (TaggedHolder kind 20). */
@RunWith(RobolectricTestRunner::class)
class UserEventLogTest {
    private val database = EventDatabase(RuntimeEnvironment.getApplication(), "clevertap_test")
    private val log = TaggedHolder(database, EventLogger)

    /**
     * Reads the count column for one device and event, or 0 when there is no such row.
     */
    private fun count(deviceID: String, event: String): Int =
        database.readableDatabase.rawQuery(
            "SELECT count FROM userEventLogs WHERE deviceID = ? AND normalizedEventName = ?", arrayOf(deviceID, event)
        ).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    private fun rows(): Long =
        database.readableDatabase.compileStatement("SELECT COUNT(*) FROM userEventLogs").simpleQueryForLong()

    @Test
    fun anInsertedEventExistsAndItsCountGrowsPerDevice() {
        assertFalse(log.eventExists("d1", "appopened"))
        // insertEvent returns a row id of 0 or more on success; a failed insert returns -1, as the
        // last test shows.
        assertTrue(log.insertEvent("d1", "App Opened", "appopened") >= 0)
        assertTrue(log.eventExists("d1", "appopened"))
        assertFalse(log.eventExists("d2", "appopened"))
        // Each update adds one to the count, so one insert and two updates give 3.
        assertTrue(log.updateEventCount("d1", "appopened"))
        assertTrue(log.updateEventCount("d1", "appopened"))
        assertEquals(3, count("d1", "appopened"))
        // A second insert of the same device and event replaces the row, count back to 1.
        log.insertEvent("d1", "App Opened", "appopened")
        assertEquals(1, count("d1", "appopened"))
    }

    @Test
    fun trimKeepsTheNewestRowsOnceTheTableIsOverItsLimit() {
        // This row is inserted first, with a pause before the bulk rows, so it is the row the
        // later trim is expected to drop.
        log.insertEvent("d1", "Oldest", "oldest")
        Thread.sleep(5)
        val db = database.writableDatabase
        // One transaction around the 11519 inserts keeps the loop fast; with the first row, the
        // table then holds exactly 11520 rows.
        db.beginTransaction()
        try {
            for (i in 1 until 11520) log.insertEvent("d1", "Event $i", "event$i")
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // At exactly 11520 rows the trim removes nothing, so the limit is crossed only above that
        // count.
        log.trimEvents()
        assertEquals(11520L, rows())
        assertTrue(log.eventExists("d1", "oldest"))

        // Ten more rows take the table to 11530, which is over the limit. The trim then cuts it to
        // 9216, dropping the oldest row and keeping the newest.
        for (i in 0 until 10) log.insertEvent("d2", "Late $i", "late$i")
        log.trimEvents()
        assertEquals(9216L, rows())
        assertFalse(log.eventExists("d1", "oldest"))
        assertTrue(log.eventExists("d2", "late9"))
    }

    @Test
    fun aFailedInsertDeletesTheDatabaseFile() {
        // Dropping the table makes the next insert fail.
        database.writableDatabase.execSQL("DROP TABLE userEventLogs")
        assertTrue(database.databaseFile.exists())
        // The failed insert returns -1 and also deletes the database file, as the next assertion
        // checks.
        assertEquals(-1L, log.insertEvent("d1", "App Opened", "appopened"))
        assertFalse(database.databaseFile.exists())
    }
}
