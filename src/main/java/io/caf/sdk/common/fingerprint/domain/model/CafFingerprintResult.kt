/*
 * Domain-side fingerprint result holding optional visitor and request ids.
 */
package io.caf.sdk.common.fingerprint.domain.model

data class CafFingerprintResult(
    val visitorId: String? = null,
    val requestId: String? = null,
)
