/*
 * Uploads the photo at photoFilePath and advances the capture flow. On success, the returned
 * bucket and key are appended to uploadedDocuments, tagged with the current step's document name.
 * The flow then validates if this was the last step, or moves to the next one.
 */
package io.caf.sdk.documentdetector.internationalflow.capture

import com.dorlemex.documentdetector.R
import io.caf.sdk.common.androidshared.model.CafResult
import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafUploadedDocumentDto

internal suspend fun CafCaptureViewModel.uploadDocument() {
    emitUiEvent(CafCaptureUiEvent.ShowLoading)
    emitUiEvent(CafCaptureUiEvent.UpdateStatusMessage(CafStringValue.StringResource(R.string.waiting_caf)))

    when (val uploadResult = uploadUseCase.invoke(photoFilePath)) {
        is CafResult.Error -> {
            // If the error carries no message, a generic empty-response message is used.
            val message = uploadResult.message
                ?: CafStringValue.StringResource(R.string.error_request_response_empty)
            emitUiEvent(CafCaptureUiEvent.FinishWithError(message))
            // Returning here skips the HideLoading at the end, so loading stays shown when the
            // flow finishes with an error.
            return
        }

        else -> {
            // When a non-error result has null data, nothing is recorded or advanced, and only the
            // reset at the end runs.
            uploadResult.data?.let {
                CafUploadedDocumentDto(it.bucket, it.key, documentDetectorCaptureState.actualStep.document.name).let { item ->
                    documentDetectorCaptureState = documentDetectorCaptureState.copy(
                        uploadedDocuments = documentDetectorCaptureState.uploadedDocuments + item,
                    )
                }

                // Validate once the last document is uploaded, otherwise move to the next one
                documentDetectorCaptureState.let { state ->
                    if (state.actualStep == state.documentsToCapture.last()) {
                        // last() throws if documentsToCapture is empty. Equality is used, so a
                        // step equal to the last one also triggers validation.
                        handleValidation()
                    } else {
                        goToNextStep()
                    }
                }
            }
        }
    }

    emitUiEvent(CafCaptureUiEvent.UpdateStatusMessage(CafStringValue.DynamicString("")))
    emitUiEvent(CafCaptureUiEvent.HideLoading)
}
