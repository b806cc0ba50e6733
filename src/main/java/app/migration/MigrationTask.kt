/*
 * Single-file counterpart of DirectoryMigrator: a Runnable that logs a maintainer warning when its
 * file is null. Otherwise it passes a DispatchingLambda bound to itself to
 * ResultWrapper.runWithDelay.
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

internal class MigrationTask(
    val file: File?,
    val fileMover: MigrationContext,
    val internalLogger: InternalLogger
) : Runnable {

    override fun run() {
        if (file == null) {
            InternalLog.log(
                internalLogger,
                LogLevel.WARN,
                LogTarget.MAINTAINER,
                fileMissing
            )
        } else {
            ResultWrapper.runWithDelay(
                DELAY_NANOS,
                internalLogger,
                DispatchingLambda(this, 19)
            )
        }
    }

    companion object {
        /**
         * Same delay as DirectoryMigrator: 500 ms, or 500,000,000 ns.
         */
        @JvmField
        val DELAY_NANOS: Long = TimeUnit.MILLISECONDS.toNanos(500L)
    }
}
