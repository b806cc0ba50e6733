package app.system

import android.content.Context
import camera.CameraXInit

/** The process's camera provider: the CameraX instance it uses and the application context. */
class CameraProviderHolder private constructor() {
    var cameraX: CameraXInit? = null
    var context: Context? = null

    companion object {
        @JvmField
        val instance = CameraProviderHolder()
    }
}
