package camera2

import android.hardware.camera2.CameraCharacteristics
import android.util.ArrayMap
import java.util.HashSet

/**
 * A Camera2 capture session's control side: the registered capture callbacks with their executors,
 * the zoom control, the camera's characteristics and the capture-result listeners.
 */
class CameraSession(
    @JvmField val characteristics: CameraCharacteristics,
    @JvmField val zoomControl: ZoomControl,
    @JvmField val supportedAfModes: IntArray
) {
    class CaptureCallbacks {
        @JvmField
        val callbacks: HashSet<Any?> = HashSet()

        @JvmField
        val executors: ArrayMap<Any?, java.util.concurrent.Executor> = ArrayMap()
    }

    class ResultCallback {
        @JvmField
        val listeners: HashSet<Any?> = HashSet()
    }

    class ZoomControl(@JvmField val zoomImpl: CropRegionProvider)

    @JvmField
    val captureCallbacks = CaptureCallbacks()

    @JvmField
    val resultCallback = ResultCallback()

    private var sessionConfigVersion = 0L

    /** Marks the repeating request's settings as changed; the number of the new settings. */
    fun updateSessionConfig(): Long = ++sessionConfigVersion

    /** [mode] if the camera supports that AF mode, else the closest it has (auto, then off). */
    fun supportedAfMode(mode: Int): Int = when {
        supportedAfModes.contains(mode) -> mode
        supportedAfModes.contains(1) -> 1
        else -> 0
    }

    fun addCaptureResultListener(listener: Any) {
        resultCallback.listeners.add(listener)
    }
}
