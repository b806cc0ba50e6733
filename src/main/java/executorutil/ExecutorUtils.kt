/*
 * Wraps executor submission in one static helper, so callers check a boolean instead of catching
 * the rejection themselves.
 */
package executorutil

import logging.InternalLogger
import logging.LogLevel
import logging.LogTarget
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

object ExecutorUtils {
    /** Runs the task on the executor; a rejection is logged, not thrown, and gives false. */
    @JvmStatic
    fun executeSafe(executor: Executor, operationName: String, internalLogger: InternalLogger, runnable: Runnable): Boolean {
        // Only RejectedExecutionException is caught; any other exception from execute still
        // reaches the caller.
        return try {
            executor.execute(runnable)
            // True means the executor accepted the task, not that the task has run or succeeded.
            true
        } catch (e: RejectedExecutionException) {
            // Logs at ERROR to the user and telemetry targets; the message lambda names the
            // operation, as in "Unable to schedule upload task on the executor".
            internalLogger.log(
                LogLevel.ERROR,
                listOf(LogTarget.USER, LogTarget.TELEMETRY),
                { "Unable to schedule $operationName task on the executor" },
                e,
                false,
                null
            )
            false
        }
    }
}
