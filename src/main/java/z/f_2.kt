package z

import android.hardware.camera2.CameraCaptureSession

/** A capture session; [b] is the handler its callbacks run on, or null to run them where the session does. */
class f_2(@JvmField val a: CameraCaptureSession, @JvmField val b: Any?)
