/*
 * Connects the view model's state flow to the capture fragment. Each emitted CafCaptureUiEvent
 * becomes one call to a fragment method, such as taking a photo, showing a preview, finishing, or
 * changing the loading or status text.
 */
package io.caf.sdk.documentdetector.internationalflow.capture

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.FlowCollector

internal object ObserveStateCollector {

    internal suspend fun observeState(fragment: CafCaptureFragment) {
        // flowWithLifecycle cancels collection when the view lifecycle drops below STARTED and
        // restarts it on return, so the fragment is driven only while its view is started.
        fragment.viewModel.state.flowWithLifecycle(
            lifecycle = fragment.viewLifecycleOwner.lifecycle,
            minActiveState = Lifecycle.State.STARTED,
        ).collect(UiEventCollector(fragment))
    }

    private class UiEventCollector(private val fragment: CafCaptureFragment) :
        FlowCollector<CafCaptureUiEvent> {
        override suspend fun emit(value: CafCaptureUiEvent) {
            // Both loading events go through showLoading, with only the boolean differing.
            when (value) {
                is CafCaptureUiEvent.TakePhoto -> fragment.takePhoto()
                is CafCaptureUiEvent.ShowPreview -> fragment.showPreview(value.filePath)
                is CafCaptureUiEvent.FinishWithError -> fragment.finishWithError(value.message)
                is CafCaptureUiEvent.FinishWithSuccess -> fragment.finishWithSuccess()
                is CafCaptureUiEvent.HideLoading -> fragment.showLoading(false)
                is CafCaptureUiEvent.ShowLoading -> fragment.showLoading(true)
                is CafCaptureUiEvent.UpdateStatusMessage -> fragment.updateStatusMessage(value.message)
            }
        }
    }
}
