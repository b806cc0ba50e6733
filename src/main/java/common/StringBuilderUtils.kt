package common

import analytics.LogBehavior
import android.util.Log

/** The debug log of the app-events code, per behavior. */
object StringBuilderUtils {
    @JvmStatic
    fun log(behavior: LogBehavior, tag: String, format: String, vararg args: Any?) {
        Log.d(tag, "[$behavior] " + String.format(format, *args))
    }
}
