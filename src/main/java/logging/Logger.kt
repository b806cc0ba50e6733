package logging

import android.util.Log

/** Writes to the Android log under [tag]; priorities are android.util.Log's (3 debug ... 6 error). */
class Logger(private val tag: String) {
    fun log(priority: Int, message: String) {
        Log.println(priority, tag, message)
    }

    fun logError(error: Throwable, priority: Int) {
        Log.println(priority, tag, Log.getStackTraceString(error))
    }
}
