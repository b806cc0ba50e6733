/*
 * Carries a fingerprint's visitor and request ids between the client layer and the domain layer,
 * converting to and from CafFingerprintResult.
 */
package io.caf.sdk.common.fingerprint.data.model

import io.caf.sdk.common.fingerprint.domain.model.CafFingerprintResult

internal data class CafFingerprintResponse(
    val visitorId: String? = null,
    val requestId: String? = null,
    val errorMessage: String? = null
) {
    /**
     * errorMessage is not copied into the result.
     */
    fun toResult() = CafFingerprintResult(
        visitorId = visitorId,
        requestId = requestId,
    )

    companion object {
        fun fromResult(result: CafFingerprintResult?) = CafFingerprintResponse(
            visitorId = result?.visitorId,
            requestId = result?.requestId,
        )
    }
}
