package datastore

import android.content.Context
import logging.InternalLogger
import java.io.File

// Keeps data in files under the app's files directory.
class FileDataStore(context: Context, val internalLogger: InternalLogger) {
    val directory: File = File(context.filesDir, "datastore")
}
