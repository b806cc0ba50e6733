package P4

import android.hardware.camera2.CameraCaptureSession
import java.util.concurrent.Executor

/** A capture session whose callbacks run on [b]. */
class c_2(@JvmField val a: CameraCaptureSession, @JvmField val b: Executor)
