package logging

import android.util.Log

/** A load's failure callback ([error]); [warn] writes a warning line. */
abstract class CameraLog {
    abstract fun error(throwable: Throwable)

    companion object {
        @JvmStatic
        fun warn(tag: String, message: String) {
            Log.w(tag, message)
        }
    }
}
