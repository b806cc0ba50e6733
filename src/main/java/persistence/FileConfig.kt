package persistence

import logging.InternalLogger
import java.io.File

/**
 * Where a data store keeps its files: [fileStorage] resolves a key's file under the feature
 * [storageName] in [directory]; [fileHandler] reads and writes them.
 */
class FileConfig(
    @JvmField val fileStorage: DataStoreFiles,
    @JvmField val storageName: String,
    @JvmField val directory: File,
    @JvmField val internalLogger: InternalLogger,
    @JvmField val fileHandler: Any?
) {
    companion object {
        /** Fields follow each other with nothing between them. */
        @JvmField
        val separator = ByteArray(0)
    }
}
