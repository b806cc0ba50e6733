package app.database

import android.database.sqlite.SQLiteDatabase

/** Creates and upgrades a database's tables. */
interface DatabaseSchema {
    val version: Int
    fun create(db: SQLiteDatabase)
    fun upgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
}
