package app.database.errors

import android.database.DatabaseErrorHandler
import android.database.DefaultDatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase

/** Handles a corrupt database (kind 15: as Android does by default, deleting its files). */
class ErrorHandler(private val kind: Int) : DatabaseErrorHandler {
    override fun onCorruption(dbObj: SQLiteDatabase) {
        DefaultDatabaseErrorHandler().onCorruption(dbObj)
    }
}
