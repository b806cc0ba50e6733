package io.caf.sdk.documentdetector.internationalflow.domain.dto

/**
 * Class representing the result of the attestation.
 *
 * @property requestId ID of the request.
 * @property customerHash hash of the customer.
 * @property attestation value of the attestation.
 */
data class CafAttestationResultDto(
    val requestId: String,
    val customerHash: String,
    val attestation: String
)
