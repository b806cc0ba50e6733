package api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The reply of "attestations": the token is its "attestation". */
@Serializable
data class AttestationResponse(
    val requestId: String? = null,
    val customerHash: String? = null,
    @SerialName("attestation") val token: String
)
