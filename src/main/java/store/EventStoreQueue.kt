package store

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The CRM SDK's task queue and its database: [store] is there once [ensureOpen] opened it. */
class EventStoreQueue(private val context: Context) {
    @JvmField
    var store: EventStore? = null

    /** Runs the queue's tasks one at a time. */
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @Synchronized
    fun ensureOpen() {
        if (store == null) {
            val helper = object : SQLiteOpenHelper(context, "crm_metadata.db", null, 1) {
                override fun onCreate(db: SQLiteDatabase) {
                    db.execSQL("CREATE TABLE metadata (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, data TEXT NOT NULL)")
                }

                override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }
            store = EventStore(helper.writableDatabase)
        }
    }
}
