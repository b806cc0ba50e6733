package sdklog

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/** The CRM SDK's logger: its sinks and the lowest priority written (android.util.Log's). */
object SdkLogger {
    @JvmField
    val tag: String = "OptimoveSDK"

    @JvmField
    val sinks: MutableList<Any> = CopyOnWriteArrayList()

    @JvmField
    var minLevel: Int = Log.ERROR

    /** Writes an info line when info is at or above [minLevel]. */
    @JvmStatic
    fun log(format: String, vararg args: Any?) {
        if (Log.INFO >= minLevel) {
            Log.i(tag, String.format(format, *args))
        }
    }
}
