package retry

import app.events.InternalLog
import logging.InternalLogger
import logging.LogLevel
import logging.LogTarget
import java.util.concurrent.TimeUnit

/** Runs a step that reports success as true, trying again after a delay while it fails. */
object ResultWrapper {
    private const val MAX_ATTEMPTS = 3

    /**
     * Runs [block] up to three times, waiting [delayNanos] after each failed attempt; an exception
     * counts as a failure and is logged. Returns whether an attempt succeeded.
     */
    @JvmStatic
    fun runWithDelay(delayNanos: Long, internalLogger: InternalLogger, block: () -> Any?): Boolean {
        for (attempt in 1..MAX_ATTEMPTS) {
            val succeeded = try {
                block() == true
            } catch (e: Exception) {
                InternalLog.log(
                    internalLogger, LogLevel.WARN, listOf(LogTarget.MAINTAINER),
                    { "Attempt $attempt of a delayed step failed" }, e
                )
                false
            }
            if (succeeded) return true
            if (attempt < MAX_ATTEMPTS) TimeUnit.NANOSECONDS.sleep(delayNanos)
        }
        return false
    }
}
