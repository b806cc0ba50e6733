package fallback

import storage.FileOrchestrator
import java.io.File

/** The orchestrator of data that may not be kept: it hands out no file, so what is written to it is dropped. */
class FallbackClock : FileOrchestrator {
    override fun getWritableFile(forceNewFile: Boolean): File? = null

    override fun allFiles(): List<File> = emptyList()

    override fun metadataFileFor(file: File): File? = null

    override fun getReadableFiles(excludeOrchestratorFiles: Boolean): File? = null

    override fun getPendingFiles(): List<File> = emptyList()

    override fun getCleanupFile(): File? = null
}
