/*
 * Turns the capture view model's UI events into screen effects: uiEffect maps each value of the
 * view model's state flow to one effect, so the screen collects a single flow. The only merge is
 * ShowLoading and HideLoading becoming one effect with a boolean; the other events carry their
 * message or file path across unchanged.
 */
package io.caf.sdk.documentdetector.internationalflow.capture

import io.caf.sdk.common.androidshared.util.CafStringValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** What the capture screen does, one for each of the view model's UI events. */
internal sealed interface CafCaptureEffect {
    /**
     * True shows the loading indicator and false hides it.
     */
    data class ShowLoading(val isLoading: Boolean) : CafCaptureEffect
    data class UpdateStatusMessage(val message: CafStringValue) : CafCaptureEffect
    /**
     * photoPath is the event's filePath, passed through as is.
     */
    data class ShowPreview(val photoPath: String) : CafCaptureEffect
    object TakePhoto : CafCaptureEffect
    object FinishWithSuccess : CafCaptureEffect
    data class FinishWithError(val message: CafStringValue) : CafCaptureEffect
}

/** The view model's UI events as the screen's effects. */
internal val CafCaptureViewModel.uiEffect: Flow<CafCaptureEffect>
    get() = state.map { event ->
        when (event) {
            is CafCaptureUiEvent.ShowLoading -> CafCaptureEffect.ShowLoading(true)
            is CafCaptureUiEvent.HideLoading -> CafCaptureEffect.ShowLoading(false)
            is CafCaptureUiEvent.UpdateStatusMessage -> CafCaptureEffect.UpdateStatusMessage(event.message)
            is CafCaptureUiEvent.ShowPreview -> CafCaptureEffect.ShowPreview(event.filePath)
            is CafCaptureUiEvent.TakePhoto -> CafCaptureEffect.TakePhoto
            is CafCaptureUiEvent.FinishWithSuccess -> CafCaptureEffect.FinishWithSuccess
            is CafCaptureUiEvent.FinishWithError -> CafCaptureEffect.FinishWithError(event.message)
        }
    }
