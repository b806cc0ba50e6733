/*
 * Writes errors and debug lines to the Android log under tags prefixed "TRuntime.".
 */
package logging

import android.util.Log

/** The transport runtime's log, under "TRuntime." tags. */
object TransportLog {
    @JvmStatic
    fun error(error: Throwable, tag: String, message: String) {
        Log.e("TRuntime.$tag", message, error)
    }

    @JvmStatic
    fun debug(tag: String, format: String, arg: Any?) {
        val fullTag = "TRuntime.$tag"
        // The check uses the full tag, so the format string is applied only when DEBUG is
        // loggable; tag "Up" checks "TRuntime.Up".
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, arg))
        }
    }
}
