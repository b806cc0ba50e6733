package camera2

import cameracore.CameraOperationException

/**
 * A scheduled end of focus-and-metering action [actionId]: kind 2 its timeout (the action
 * completes unfocused), kind 3 its auto cancel. A later action makes it do nothing.
 */
class ScheduledTask(
    private val control: FocusMeteringController,
    private val actionId: Long,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (actionId != control.focusTimeoutCounter) {
            return
        }
        val completer = control.completer ?: return
        control.completer = null
        if (kind == 2) {
            completer.a(false)
        } else {
            completer.b(CameraOperationException("Cancelled by cancelFocusAndMetering()"))
        }
    }
}
