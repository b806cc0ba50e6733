package io.caf.sdk.documentdetector.internationalflow.data.mapper

import io.caf.sdk.documentdetector.internationalflow.data.model.CafAttestationResult
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafAttestationResultDto

internal fun CafAttestationResult.toDto(): CafAttestationResultDto {
    // As for uploads, a missing value becomes "", so the DTO never holds null.
    return CafAttestationResultDto(requestId = requestId ?: "", customerHash = customerHash ?: "", attestation = attestation ?: "")
}
