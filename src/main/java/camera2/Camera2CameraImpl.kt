package camera2

import android.hardware.camera2.CameraDevice
import android.util.Log

/**
 * A Camera2 camera's open/close state machine, as far as the "open, configure and close" task
 * (b_2's else branch) drives it. [state]'s ordinal is the number that task switches on.
 */
class Camera2CameraImpl(@JvmField val errorHandler: ErrorHandler, @JvmField val opener: (Boolean) -> Unit) {
    enum class InternalState { INITIALIZED, CLOSING, PENDING_OPEN, OPENING, RELEASING, OPENED, REOPENING, CONFIGURED, RELEASED }

    /** What a camera error that ends a reopen does. */
    fun interface ErrorHandler {
        fun handle()
    }

    @JvmField var state = InternalState.INITIALIZED
    @JvmField var configAndCloseActive = false
    @JvmField var closeRequested = false
    @JvmField var errorCode = 0
    @JvmField val pendingReleases: MutableMap<Any, Any> = LinkedHashMap()

    fun debugLog(message: String, error: Throwable?) {
        Log.d("Camera2CameraImpl", message, error)
    }

    /** Opens the camera device again ([fromScheduledRetry] when a retry asked). */
    fun tryOpen(fromScheduledRetry: Boolean) {
        state = InternalState.OPENING
        opener(fromScheduledRetry)
    }

    /** Ends a close: a releasing camera is released, a closing one back to initialized. */
    fun finishClose() {
        state = if (state == InternalState.RELEASING) InternalState.RELEASED else InternalState.INITIALIZED
    }

    companion object {
        @JvmStatic
        fun errorName(errorCode: Int): String = when (errorCode) {
            0 -> "ERROR_NONE"
            CameraDevice.StateCallback.ERROR_CAMERA_IN_USE -> "ERROR_CAMERA_IN_USE"
            CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE -> "ERROR_MAX_CAMERAS_IN_USE"
            CameraDevice.StateCallback.ERROR_CAMERA_DISABLED -> "ERROR_CAMERA_DISABLED"
            CameraDevice.StateCallback.ERROR_CAMERA_DEVICE -> "ERROR_CAMERA_DEVICE"
            CameraDevice.StateCallback.ERROR_CAMERA_SERVICE -> "ERROR_CAMERA_SERVICE"
            else -> "UNKNOWN ERROR"
        }
    }
}
