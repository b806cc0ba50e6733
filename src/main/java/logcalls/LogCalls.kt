package logcalls

import logging.InternalLogger
import logging.LogLevel
import logging.LogTarget

object LogCalls {
    /** Logs to one target; [mask] tells which trailing arguments were left at their default. */
    @JvmStatic
    fun log(logger: InternalLogger, level: LogLevel, target: LogTarget, message: () -> String, throwable: Throwable?, onlyOnce: Boolean, mask: Int) {
        logger.log(level, listOf(target), message, throwable, onlyOnce, null)
    }
}
