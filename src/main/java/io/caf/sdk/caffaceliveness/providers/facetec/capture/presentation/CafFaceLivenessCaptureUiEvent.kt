/*
 * Commands the view model emits on its state flow for the capture screen to carry out: trigger the
 * camera, toggle the capture button and loading indicator, show feedback or a status message, and
 * close with success or an error message.
 */
package io.caf.sdk.caffaceliveness.providers.facetec.capture.presentation

import io.caf.sdk.common.androidshared.util.CafStringValue

sealed interface CafFaceLivenessCaptureUiEvent {
    object TakePhoto : CafFaceLivenessCaptureUiEvent

    object ShowCaptureButton : CafFaceLivenessCaptureUiEvent

    object HideCaptureButton : CafFaceLivenessCaptureUiEvent

    object ShowLoading : CafFaceLivenessCaptureUiEvent

    object HideLoading : CafFaceLivenessCaptureUiEvent

    object ShowSuccessFeedback : CafFaceLivenessCaptureUiEvent

    object ShowErrorFeedback : CafFaceLivenessCaptureUiEvent

    data class UpdateStatusMessage(
        val message: CafStringValue,
    ) : CafFaceLivenessCaptureUiEvent

    data class FinishWithError(
        val message: CafStringValue,
    ) : CafFaceLivenessCaptureUiEvent

    object FinishWithSuccess : CafFaceLivenessCaptureUiEvent
}
