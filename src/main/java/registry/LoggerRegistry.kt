/*
 * The single instance is built when the companion initializes, so every get call returns the same
 * logger.
 */
package registry

import logger.ConsoleLogger

/** The plugin's logger, one per process. */
class LoggerRegistry private constructor() {
    @JvmField
    val logger: Any = ConsoleLogger("DatadogFlutter")

    companion object {
        private val instance = LoggerRegistry()

        @JvmStatic
        fun get(): LoggerRegistry = instance
    }
}
