package app.database

import android.content.Context

/** Where and how a database is opened. */
interface DatabaseSpec {
    val context: Context
    val path: String?
    val isExternalStorage: Boolean
    val isEncrypted: Boolean
    val schema: DatabaseSchema
    val isWalEnabled: Boolean
}
