/*
 * Turns screen requests sent to onEvent into timed UI events on state. TakePhoto asks the UI to
 * shoot, then waits on photoResult until a PhotoStatus completes it: true leads to AcceptPhoto,
 * which runs loading and success feedback before FinishWithSuccess, and an Error finishes the
 * screen at once.
 */
package io.caf.sdk.caffaceliveness.providers.facetec.capture.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras

import io.caf.sdk.caffaceliveness.providers.facetec.R
import io.caf.sdk.caffaceliveness.providers.facetec.capture.model.CafFaceLivenessTakePhotoStatus
import io.caf.sdk.common.androidshared.util.CafStringValue

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class CafFaceLivenessCaptureViewModel : ViewModel() {
    /**
     * With no replay or buffer, emit waits until every current collector takes the event, and
     * events sent while nothing collects are dropped.
     */
    private val _state = MutableSharedFlow<CafFaceLivenessCaptureUiEvent>()
    val state: SharedFlow<CafFaceLivenessCaptureUiEvent> = _state.asSharedFlow()

    private var filePath: String = ""

    /**
     * Replaced on every takePhoto; once completed, further complete calls have no effect, so only
     * the first status per capture counts.
     */
    private var photoResult = CompletableDeferred<Boolean>()

    private fun acceptPhoto() {
        viewModelScope.launch(Dispatchers.IO) {
            updateUiState(CafFaceLivenessCaptureUiEvent.ShowLoading)
            updateUiState(CafFaceLivenessCaptureUiEvent.HideCaptureButton)
            updateUiState(
                CafFaceLivenessCaptureUiEvent.UpdateStatusMessage(
                    CafStringValue.StringResource(R.string.caf_capture_hold_message),
                ),
            )

            // Keeps the hold message and loading indicator up for LOADING_DELAY (1000 ms) before
            // the success feedback.
            delay(LOADING_DELAY)

            updateUiState(CafFaceLivenessCaptureUiEvent.HideLoading)
            updateUiState(CafFaceLivenessCaptureUiEvent.ShowSuccessFeedback)
            updateUiState(
                CafFaceLivenessCaptureUiEvent.UpdateStatusMessage(
                    CafStringValue.StringResource(R.string.caf_capture_success),
                ),
            )

            // Success feedback stays visible for SUCCESS_DELAY (1000 ms) before the screen is told
            // to finish.
            delay(SUCCESS_DELAY)

            updateUiState(CafFaceLivenessCaptureUiEvent.FinishWithSuccess)
        }
    }

    /**
     * A successful photo records its path and reports the result without emitting, while an error
     * finishes the screen at once.
     */
    private fun photoStatus(status: CafFaceLivenessTakePhotoStatus) {
        when (status) {
            is CafFaceLivenessTakePhotoStatus.Success -> {
                filePath = status.filePath
                photoResult.complete(true)
            }
            is CafFaceLivenessTakePhotoStatus.Error -> {
                photoResult.complete(false)
                updateUiState(CafFaceLivenessCaptureUiEvent.FinishWithError(status.errorMessage))
            }
        }
    }

    /**
     * AcceptPhoto follows the UI TakePhoto by at least LOADING_DELAY and only after the photo is
     * saved, so FinishWithSuccess arrives no sooner than about 3000 ms after this call.
     */
    private fun takePhoto() {
        photoResult = CompletableDeferred()
        // Local copy keeps this coroutine awaiting its own deferred even if a later takePhoto
        // swaps the field.
        val result = photoResult
        viewModelScope.launch {
            updateUiState(CafFaceLivenessCaptureUiEvent.TakePhoto)
            delay(LOADING_DELAY)
            // A false result sends nothing here; photoStatus has already emitted FinishWithError
            // for that case.
            if (result.await()) onEvent(CafFaceLivenessCaptureEvent.AcceptPhoto)
        }
    }

    /**
     * Each event is emitted from its own coroutine, so callers never suspend on slow collectors.
     */
    private fun updateUiState(event: CafFaceLivenessCaptureUiEvent) {
        viewModelScope.launch {
            _state.emit(event)
            yield()
        }
    }

    fun onEvent(event: CafFaceLivenessCaptureEvent) {
        when (event) {
            is CafFaceLivenessCaptureEvent.PhotoStatus -> photoStatus(event.status)
            is CafFaceLivenessCaptureEvent.TakePhoto -> takePhoto()
            is CafFaceLivenessCaptureEvent.AcceptPhoto -> acceptPhoto()
        }
    }

    companion object {
        private const val LOADING_DELAY = 1000L
        private const val SUCCESS_DELAY = 1000L

        /**
         * Builds a new instance whatever modelClass is requested, so the unchecked cast holds only
         * when T is this class or a supertype.
         */
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras,
            ): T =
                CafFaceLivenessCaptureViewModel() as T
        }
    }
}
