package camera2compat

import android.hardware.camera2.CameraCaptureSession

/** Hands a capture session's state events on to [callback] (on the executor that runs it). */
class SessionCallbackAdapter(@JvmField val callback: CameraCaptureSession.StateCallback)
