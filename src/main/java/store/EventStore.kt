package store

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson

/** The CRM SDK's metadata table: each row stored as its type's name and its fields in JSON. */
class EventStore(private val database: SQLiteDatabase) {
    fun insertAll(rows: List<Any>) {
        val gson = Gson()
        database.beginTransaction()
        try {
            for (row in rows) {
                val values = ContentValues()
                values.put("type", row.javaClass.simpleName)
                values.put("data", gson.toJson(row))
                database.insertOrThrow("metadata", null, values)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
