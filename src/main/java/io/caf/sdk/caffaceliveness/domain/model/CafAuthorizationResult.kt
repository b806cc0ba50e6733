/*
 * Holds an authorization outcome: token, user id and whether fingerprint is expected.
 */
package io.caf.sdk.caffaceliveness.domain.model

data class CafAuthorizationResult(
    val authToken: String,
    val userId: String,
    val isExpectingFingerprint: Boolean,
)
