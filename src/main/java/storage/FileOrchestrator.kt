package storage

import java.io.File

/** Hands out a feature's batch files: the one to write to, all of them, and each one's metadata file. */
interface FileOrchestrator {
    fun getWritableFile(forceNewFile: Boolean): File?

    fun allFiles(): List<File>

    fun metadataFileFor(file: File): File?

    /** The oldest batch to read; with [excludeOrchestratorFiles], not the one still taking writes. */
    fun getReadableFiles(excludeOrchestratorFiles: Boolean): File?

    /** The batches ready to be sent. */
    fun getPendingFiles(): List<File>

    /** The folder holding the batches, which a data migration moves or wipes; null when there is none. */
    fun getCleanupFile(): File?
}
