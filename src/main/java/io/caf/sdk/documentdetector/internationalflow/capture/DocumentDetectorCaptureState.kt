/*
 * Holds capture progress: the documents uploaded so far, the ordered steps to capture, the current
 * step, its index, and a countyCode string.
 */
package io.caf.sdk.documentdetector.internationalflow.capture

import com.dorlemex.documentdetector.input.DocumentDetectorStep
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafUploadedDocumentDto

data class DocumentDetectorCaptureState(
    val uploadedDocuments: List<CafUploadedDocumentDto> = emptyList(),
    val documentsToCapture: List<DocumentDetectorStep>,
    val actualStep: DocumentDetectorStep,
    val documentToCaptureIndex: Int = 0,
    val countyCode: String,
)
