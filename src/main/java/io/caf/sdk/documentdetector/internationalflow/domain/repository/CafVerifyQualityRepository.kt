/*
 * Declares a suspending contract for checking document quality: a list of uploaded document
 * references plus a document type and country code go in, and a CafResult of the quality result
 * comes out.
 */
package io.caf.sdk.documentdetector.internationalflow.domain.repository

import io.caf.sdk.common.androidshared.model.CafResult
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafDocumentQualityResultDto
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafUploadedDocumentDto

interface CafVerifyQualityRepository {
    suspend operator fun invoke(
        documents: List<CafUploadedDocumentDto>,
        documentType: String,
        countryCode: String
    ) : CafResult<CafDocumentQualityResultDto>
}
