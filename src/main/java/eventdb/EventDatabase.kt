package eventdb

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.File
import kotlin.math.max

/** CleverTap's database of user event logs: per device and event, how often and when it happened. */
class EventDatabase(context: Context, dbName: String) : SQLiteOpenHelper(context, dbName, null, 1) {
    val databaseFile: File = context.getDatabasePath(dbName)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE ${EventTable.USER_EVENT_LOGS_TABLE.tableName} (deviceID STRING NOT NULL, eventName STRING NOT NULL, " +
                "normalizedEventName STRING NOT NULL, firstTs INTEGER NOT NULL, lastTs INTEGER NOT NULL, count INTEGER NOT NULL, " +
                "PRIMARY KEY (deviceID, normalizedEventName)) WITHOUT ROWID;"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** Whether the database is still below its limit (20 MB, or the free space when that is more). */
    fun hasSpace(): Boolean =
        !databaseFile.exists() || max(databaseFile.usableSpace, DB_LIMIT) >= databaseFile.length()

    private companion object {
        const val DB_LIMIT = 20L * 1024 * 1024
    }
}
