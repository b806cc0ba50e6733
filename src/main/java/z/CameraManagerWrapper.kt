package z

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.content.Context
import android.os.Handler

// Hands calls on to the CameraManager, turning its access errors into CameraAccessFailure.
class CameraManagerWrapper(private val manager: CameraManager) {
    @Throws(CameraAccessFailure::class)
    fun getCameraCharacteristics(cameraId: String): CameraCharacteristics =
        try {
            manager.getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            throw CameraAccessFailure(e.reason, e.message, e)
        }

    companion object {
        /** The wrapper over the context's camera service; the handler is where camera callbacks run. */
        @JvmStatic
        fun from(context: Context, handler: Handler): CameraManagerWrapper =
            CameraManagerWrapper(context.getSystemService(CameraManager::class.java)!!)
    }
}
