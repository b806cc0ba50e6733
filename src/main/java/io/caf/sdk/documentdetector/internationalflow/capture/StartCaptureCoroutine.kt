/*
 * Starts capture once. It shows loading with a waiting message, initialises state from the
 * configuration, then runs attestation. It then clears the message and hides loading.
 */
package io.caf.sdk.documentdetector.internationalflow.capture

import com.dorlemex.documentdetector.R
import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.documentdetector.internationalflow.flow.InternationalFlowConfiguration

internal suspend fun CafCaptureViewModel.startCapture(configuration: InternationalFlowConfiguration) {
    // Already started; keep the current state
    if (try { documentDetectorCaptureState; true } catch (e: UninitializedPropertyAccessException) { false }) return

    emitUiEvent(CafCaptureUiEvent.ShowLoading)
    emitUiEvent(CafCaptureUiEvent.UpdateStatusMessage(CafStringValue.StringResource(R.string.waiting_caf)))
    // Any later call returns at the check above only if documentDetectorCaptureState has been
    // initialised by this point.
    initStates(configuration)
    attestation(configuration)
    // An empty dynamic string clears the waiting message shown above.
    emitUiEvent(CafCaptureUiEvent.UpdateStatusMessage(CafStringValue.DynamicString("")))
    emitUiEvent(CafCaptureUiEvent.HideLoading)
}
