/*
 * Sends the SDK's log lines to Android's Log.
 */
package settings

import android.util.Log

/** The SDK's log lines. */
object KeyCharMap {
    /**
     * JvmStatic lets Java call it without INSTANCE.
     */
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable) {
        // The throwable's stack trace is logged with the message.
        Log.e(tag, message, throwable)
    }
}
