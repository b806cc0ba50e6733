/*
 * Reads single values from CameraCharacteristics; a key the camera lacks gives null.
 */
package z

import android.hardware.camera2.CameraCharacteristics

/** A camera's characteristics. */
class i_2(private val characteristics: CameraCharacteristics) {
    fun <T> a(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key)
}
