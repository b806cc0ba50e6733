/*
 * Enumerates three environments, PROD, BETA and DEV, in that ordinal order.
 */
package io.caf.sdk.commons

enum class CafEnvironment {
    PROD,
    BETA,
    DEV
}
