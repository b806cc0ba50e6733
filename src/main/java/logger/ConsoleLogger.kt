package logger

import android.util.Log

/** Writes to the Android log under [tag]. */
class ConsoleLogger(private val tag: String) {
    fun warn(message: String) {
        Log.w(tag, message)
    }

    fun error(message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}
