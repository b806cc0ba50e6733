package upload

import reason.ProcessingReason
import java.io.File

/**
 * Processes batch files: each file's bytes go to [uploader] with the reason, then the file and its
 * metadata file are deleted. [pendingBatches] are batches written but not yet handed on.
 */
class FileProcessor(
    @JvmField val primaryOrchestrator: Any?,
    @JvmField val secondaryOrchestrator: Any?,
    private val uploader: (ByteArray, ProcessingReason) -> Unit
) {
    class Batch(@JvmField val file: File, @JvmField val metadataFile: File?)

    @JvmField
    val pendingBatches: MutableList<Batch> = ArrayList()

    fun processFile(file: File, metadataFile: File?, reason: ProcessingReason) {
        if (!file.exists()) return
        uploader(file.readBytes(), reason)
        file.delete()
        metadataFile?.delete()
    }
}
