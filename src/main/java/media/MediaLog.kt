/*
 * Writes warnings, with an optional throwable, to the Android log.
 */
package media

import android.util.Log

object MediaLog {
    @JvmStatic
    fun warn(tag: String, message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }
}
