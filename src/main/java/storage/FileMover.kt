package storage

import app.support.util.CoreUtils
import logging.InternalLogger
import java.io.File

/** The data migrator's file mover: [execute] wipes the target and all it holds; a failure is logged and gives false. */
class FileMover(private val internalLogger: InternalLogger) : MigrationContext {
    override fun execute(target: File): Boolean =
        CoreUtils.safeFileOp(target, false, internalLogger, File::deleteRecursively) as Boolean
}
