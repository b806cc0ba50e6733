package io.caf.sdk.documentdetector.internationalflow.data.mapper

import io.caf.sdk.documentdetector.internationalflow.data.model.CafDocumentQualityResult
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafDocumentQualityResultDto

internal fun CafDocumentQualityResult.toDto(): CafDocumentQualityResultDto {
    // A missing text becomes "", a missing check false (not passed) and a missing score 0.
    return CafDocumentQualityResultDto(
        documentType = documentType ?: "",
        imageUrl = imageUrl ?: "",
        isQualityOk = isQualityOk ?: false,
        isDocTypeOk = isDocTypeOk ?: false,
        isDocSideOk = isDocSideOk ?: false,
        imageScore = imageScore ?: 0.0
    )
}
