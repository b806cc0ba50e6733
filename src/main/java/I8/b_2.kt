package I8

import android.util.Log

/** The camera library's log. */
object b_2 {
    @JvmStatic
    fun O(tag: String, message: String, t: Throwable?) {
        Log.w(tag, message, t)
    }
}
