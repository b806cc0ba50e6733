package persistence

import java.io.File

/** Names a data store's files: <directory>/datastore_v1/<feature>/<key>. */
class DataStoreFiles {
    fun resolveFile(storageName: String, directory: File, key: String): File =
        File(File(File(directory, "datastore_v1"), storageName), key)
}
