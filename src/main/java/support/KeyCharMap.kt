package support

import android.util.Log

object KeyCharMap {
    /** Logs [message] and [error] under [tag] (CleverTap's tag when empty). */
    @JvmStatic
    fun log(tag: String, message: String, error: Throwable?) {
        Log.v(if (tag.isEmpty()) "CleverTap" else tag, message, error)
    }
}
