package crash

import android.content.Context
import sdk.SdkCore

/** The default uncaught exception handler while crash reporting runs; it hands each crash on to the handler it replaced. */
class CrashHandler(val sdkCore: SdkCore, val appContext: Context) : Thread.UncaughtExceptionHandler {
    var source: Thread.UncaughtExceptionHandler? = null

    override fun uncaughtException(t: Thread, e: Throwable) {
        source?.uncaughtException(t, e)
    }
}
