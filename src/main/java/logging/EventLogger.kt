package logging

import com.clevertap.android.sdk.Logger

/** The CleverTap glue's log, handed on to CleverTap's Logger. */
object EventLogger {
    @JvmStatic
    fun logVerbose(message: String) = Logger.v(message)

    @JvmStatic
    fun logVerboseError(message: String, t: Throwable) = Logger.v(message, t)

    @JvmStatic
    fun logDebug(accountId: String, message: String) = Logger.d(accountId, message)

    @JvmStatic
    fun logError(message: String) = Logger.i(message)
}
