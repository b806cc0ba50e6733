package logging

import android.util.Log
import android.util.Pair

/** The CRM SDK's log, written to the Android log under the tag "OptimoveSDK". */
object SdkLog {
    private const val TAG = "OptimoveSDK"

    /** The calling class's simple name and method, for [log]. */
    @JvmStatic
    fun callerTag(): Pair<String, String> {
        val caller = Throwable().stackTrace[1]
        return Pair(caller.className.substringAfterLast('.'), caller.methodName)
    }

    /** Logs the formatted message at [priority] (android.util.Log's), prefixed with the caller's class and method. */
    @JvmStatic
    fun log(priority: Int, className: String, methodName: String, format: String, args: Array<Any?>) {
        Log.println(priority, TAG, "$className.$methodName: " + String.format(format, *args))
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun error(format: String, vararg args: Any?) {
        Log.e(TAG, String.format(format, *args))
    }
}
