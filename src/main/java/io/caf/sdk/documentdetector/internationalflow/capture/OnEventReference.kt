/*
 * Lets the view model's onEvent be passed wherever a plain (CafCaptureEvent) -> Unit function is
 * expected.
 */
package io.caf.sdk.documentdetector.internationalflow.capture

internal class OnEventReference(
    private val viewModel: CafCaptureViewModel,
) : Function1<CafCaptureEvent, Unit> {
    override fun invoke(event: CafCaptureEvent) {
        viewModel.onEvent(event)
    }
}
