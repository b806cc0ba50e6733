/*
 * Wraps a liveness run's signed response, which may be null.
 */
package io.caf.sdk.caffaceliveness.domain.model

data class CafLivenessResult(
    val signedResponse: String?,
)
