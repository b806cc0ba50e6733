/*
 * Forwards a quality check for already uploaded documents to CafVerifyQualityRepository and
 * returns its CafResult unchanged.
 */
package io.caf.sdk.documentdetector.internationalflow.domain.usecase

import io.caf.sdk.common.androidshared.model.CafResult
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafDocumentQualityResultDto
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafUploadedDocumentDto
import io.caf.sdk.documentdetector.internationalflow.domain.repository.CafVerifyQualityRepository

class CafVerifyQualityUseCase(
    private val verifyQualityRepository: CafVerifyQualityRepository,
) {
    /**
     * documentType defaults to "ANY", so callers that only know the country can omit the type;
     * because this default sits before the required countryCode, countryCode must then be passed
     * by name.
     */
    suspend operator fun invoke(
        documents: List<CafUploadedDocumentDto>,
        documentType: String = "ANY",
        countryCode: String
    ): CafResult<CafDocumentQualityResultDto> {
        return verifyQualityRepository(
            documents = documents,
            documentType = documentType,
            countryCode = countryCode,
        )
    }
}
