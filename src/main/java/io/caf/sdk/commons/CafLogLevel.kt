/*
 * Public log levels that map one-to-one onto the core library's levels.
 */
package io.caf.sdk.commons

import io.caf.sdk.core.CafCoreLogLevel

enum class CafLogLevel {
    DEBUG,
    USAGE,
    INFO;
    /**
     * The when is exhaustive, so any new constant must be mapped here before the code compiles.
     */
    fun toCoreLogLevel(): CafCoreLogLevel {
        return when (this) {
            DEBUG -> CafCoreLogLevel.DEBUG
            USAGE -> CafCoreLogLevel.USAGE
            INFO -> CafCoreLogLevel.INFO
        }
    }
}
