/*
 * Combines the result with a failure category and a message.
 */
package io.caf.sdk.caffaceliveness

data class CafFaceLivenessFailure(val response: CafFaceLivenessResult, val type: CafFaceLivenessFailureType, val message: String)
