/*
 * Writes debug messages to the Android log under the caller's tag.
 */
package camlog

import android.util.Log

object CameraLog {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
