package io.caf.sdk.caffaceliveness.data.model.session

import kotlinx.serialization.Serializable

/**
 * Serializable session body exchanged with the CAF backend.
 *
 * @property clientId The CAF Client ID.
 * @property user A [CafSessionUserParameters] object representing details about the current user.
 * @property supplier A [CafSessionSupplierParameters] object representing details about the biometric supplier.
 * @property sdk A [CafSessionSdkParameters] object representing details about the SDK.
 * @property id The session ID, if present.
 * @property remainingAttempts The number of remaining attempts, if present.
 * @property hasFingerprint A [Boolean] fingerprint flag, if present.
 * @property expiredAt A [String] value for the session expiry, if present.
 * @property createdAt A [String] value for when the session was created, if present.
 */
@Serializable
data class CafSessionBody(
    val id: String? = null,
    val clientId: String,
    val user: CafSessionUserParameters,
    val supplier: CafSessionSupplierParameters,
    val sdk: CafSessionSdkParameters,
    val remainingAttempts: Int? = null,
    val hasFingerprint: Boolean? = null,
    val expiredAt: String? = null,
    val createdAt: String? = null
)
