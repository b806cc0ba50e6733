/*
 * Keeps batch files in one directory, each named by its creation time in milliseconds and ordered
 * by name. Writers reuse the newest file, and readers start from the oldest.
 */
package batching

import storage.FileOrchestrator
import java.io.File

/** A feature's batch files in [directory]: one per batch, with its metadata file beside it ("<name>_metadata"). */
class BatchFileOrchestrator(@JvmField val directory: File) : FileOrchestrator {
    override fun getWritableFile(forceNewFile: Boolean): File? {
        // Gives null when the directory is missing and cannot be made.
        if (!directory.isDirectory && !directory.mkdirs()) return null
        val last = allFiles().lastOrNull()
        return if (last == null || forceNewFile) File(directory, System.currentTimeMillis().toString()) else last
    }

    override fun allFiles(): List<File> =
        directory.listFiles()?.filter { it.isFile && !it.name.endsWith("_metadata") }?.sortedBy { it.name } ?: emptyList()

    override fun metadataFileFor(file: File): File? = File(file.parentFile, file.name + "_metadata").takeIf { it.exists() }

    /**
     * With excludeOrchestratorFiles, the newest file, which getWritableFile reuses, is left out,
     * so a single file gives null.
     */
    override fun getReadableFiles(excludeOrchestratorFiles: Boolean): File? =
        allFiles().let { if (excludeOrchestratorFiles) it.dropLast(1) else it }.firstOrNull()

    override fun getPendingFiles(): List<File> = allFiles()

    override fun getCleanupFile(): File = directory
}
