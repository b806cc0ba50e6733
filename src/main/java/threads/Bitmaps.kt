/*
 * Main-thread helpers: a Handler posting to the main Looper, and a check that throws
 * IllegalStateException when called on any other thread.
 */
package threads

import android.os.Handler
import android.os.Looper

object Bitmaps {
    /** A handler on the main thread. */
    @JvmStatic
    fun defaultHandler(): Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun checkMainThread() {
        check(Looper.getMainLooper().thread == Thread.currentThread()) { "Not in application's main thread" }
    }
}
