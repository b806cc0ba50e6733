/*
 * Opens a database through SQLiteOpenHelper, handing table creation and upgrades to a
 * DatabaseSchema whose version is also the version the database opens at.
 */
package app.database

import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Opens the database named [databaseName] (in memory when null) with [schema]. */
class DatabaseOpenHelper(
    context: Context,
    databaseName: String?,
    dbErrorHandler: DatabaseErrorHandler,
    val isEncrypted: Boolean,
    private val schema: DatabaseSchema,
) : SQLiteOpenHelper(context, databaseName, null, schema.version, dbErrorHandler) {
    /**
     * SQLiteOpenHelper calls this only when the database is first created.
     */
    override fun onCreate(db: SQLiteDatabase) = schema.create(db)

    /**
     * Runs when the stored version is below schema.version; for example, stored 2 and schema 3
     * give upgrade(db, 2, 3).
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        schema.upgrade(db, oldVersion, newVersion)
}
