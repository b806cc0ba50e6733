/*
 * Holds the signed response string, which may be null.
 */
package io.caf.sdk.caffaceliveness

data class CafFaceLivenessResult(val signedResponse: String?)
