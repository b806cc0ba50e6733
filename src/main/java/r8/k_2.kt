/*
 * Forwards to InternalLogger.log, with a bit mask that can drop the throwable or force onlyOnce to
 * false.
 */
package r8

import logging.InternalLogger
import logging.LogLevel
import logging.LogTarget

/**
 * InternalLogger.log with defaults: bit 3 of [mask] leaves out the throwable, bit 4 takes onlyOnce
 * as false; no additional properties.
 */
object k_2 {
    @JvmStatic
    fun E(
        logger: InternalLogger,
        level: LogLevel,
        target: LogTarget,
        messageBuilder: () -> String,
        throwable: Throwable?,
        onlyOnce: Boolean,
        mask: Int
    ) {
        // Wraps the single target in a list; mask and onlyOnce swap positions here.
        F(logger, level, listOf(target), messageBuilder, throwable, mask, onlyOnce)
    }

    @JvmStatic
    fun F(
        logger: InternalLogger,
        level: LogLevel,
        targets: List<LogTarget>,
        messageBuilder: () -> String,
        throwable: Throwable?,
        mask: Int,
        onlyOnce: Boolean = false
    ) {
        // Mask 24 (8+16) sends a null throwable and onlyOnce false; mask 0 passes both unchanged.
        logger.log(
            level,
            targets,
            messageBuilder,
            if (mask and 8 != 0) null else throwable,
            if (mask and 16 != 0) false else onlyOnce,
            null
        )
    }
}
