package storage

import java.io.File

/** Hands out a feature's batch files: the one to write to, all of them, and each one's metadata file. */
interface FileOrchestrator {
    fun getWritableFile(forceNewFile: Boolean): File?

    fun allFiles(): List<File>

    fun metadataFileFor(file: File): File?
}
