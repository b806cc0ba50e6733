/*
 * Carries liveness session setup data; the key, filter and product fields may be null.
 */
package io.caf.sdk.caffaceliveness.domain.model

data class CafSessionResult(
    val provider: String,
    val livenessSessionId: String,
    val filter: String?,
    val product: String?,
    val deviceKeyIdentifier: String?,
    val publicFaceScanEncryptionKey: String?,
    val productionKey: String?,
    val authToken: String,
    val hasFingerprint: Boolean,
)
