/*
 * Pairs an error category with a human-readable message.
 */
package io.caf.sdk.caffaceliveness

data class CafFaceLivenessError(val type: CafFaceLivenessErrorType, val message: String)
