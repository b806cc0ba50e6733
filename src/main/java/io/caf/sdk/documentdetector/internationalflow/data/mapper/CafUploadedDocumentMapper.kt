/*
 * Copies an uploaded document's bucket, key and documentSide from the domain DTO into the
 * data-layer CafUploadedDocument, with no checks or conversion.
 */
package io.caf.sdk.documentdetector.internationalflow.data.mapper

import io.caf.sdk.documentdetector.internationalflow.data.model.CafUploadedDocument
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafUploadedDocumentDto

internal fun CafUploadedDocumentDto.toModel(): CafUploadedDocument {
    return CafUploadedDocument(
        bucket = bucket,
        key = key,
        documentSide = documentSide
    )
}
