/*
 * A Runnable that checks that both source and target are present, logging a maintainer warning for
 * the first one missing. Otherwise it hands a DispatchingLambda bound to itself to
 * ResultWrapper.runWithDelay with a half-second delay.
 */
package app.migration

import app.device2.DispatchingLambda
import app.events.InternalLog
import retry.ResultWrapper
import logging.InternalLogger
import logging.LogLevel
import logging.LogTarget
import storage.MigrationContext
import java.io.File
import java.util.concurrent.TimeUnit

internal class DirectoryMigrator(
    val sourceFile: File?,
    val targetFile: File?,
    val fileMover: MigrationContext,
    val internalLogger: InternalLogger
) : Runnable {

    override fun run() {
        if (sourceFile == null) {
            InternalLog.log(
                internalLogger,
                LogLevel.WARN,
                LogTarget.MAINTAINER,
                sourceMissing
            )
        } else if (targetFile == null) {
            // Checked only when the source is present, so at most one warning is logged per run.
            InternalLog.log(
                internalLogger,
                LogLevel.WARN,
                LogTarget.MAINTAINER,
                targetMissing
            )
        } else {
            ResultWrapper.runWithDelay(
                DELAY_NANOS,
                internalLogger,
                DispatchingLambda(this, 18)
            )
        }
    }

    companion object {
        /**
         * 500 ms converted to nanoseconds, that is 500,000,000.
         */
        @JvmField
        val DELAY_NANOS: Long = TimeUnit.MILLISECONDS.toNanos(500L)
    }
}
