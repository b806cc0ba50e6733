package camera

import android.content.Context
import app.platform.InboxWrapper
import common.InitializationException
import z.CameraAccessFailure
import z.CameraManagerWrapper

/**
 * One camera's entry: its characteristics, read when the entry is made. A camera that can't be
 * read fails the entry with an InitializationException.
 */
class PrefsEntry(context: Context, cameraId: String, manager: CameraManagerWrapper, profiles: InboxWrapper) {
    init {
        try {
            manager.getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessFailure) {
            throw InitializationException(e)
        }
    }
}
