/*
 * Lists the one-way signals the capture view model sends to its screen: loading on or off, status
 * text, a photo request, a preview path, and the two ways the flow ends.
 */
package io.caf.sdk.documentdetector.internationalflow.capture

import io.caf.sdk.common.androidshared.util.CafStringValue

sealed interface CafCaptureUiEvent {
    object ShowLoading : CafCaptureUiEvent
    object HideLoading : CafCaptureUiEvent
    data class UpdateStatusMessage(val message: CafStringValue) : CafCaptureUiEvent
    object TakePhoto : CafCaptureUiEvent
    data class ShowPreview(val filePath: String) : CafCaptureUiEvent
    data class FinishWithError(val message: CafStringValue) : CafCaptureUiEvent
    object FinishWithSuccess : CafCaptureUiEvent
}
