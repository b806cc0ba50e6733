package files

import logging.InternalLogger
import logging.LogLevel
import logging.LogTarget
import java.io.File

object FileExt {
    /** Whether [file] exists; a refused check is logged and counts as absent. */
    @JvmStatic
    fun existsSafe(file: File, logger: InternalLogger): Boolean = try {
        file.exists()
    } catch (e: SecurityException) {
        logger.log(LogLevel.ERROR, listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY), { "Security exception was thrown for file ${file.path}" }, e, false, null)
        false
    }
}
