/*
 * Writes debug and warning lines to the Android log under a given tag.
 */
package logs

import android.util.Log

object Logger {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
