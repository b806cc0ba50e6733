package feature

import android.content.Context

/** A part of the SDK that is started with the app context and stopped again. */
interface Feature {
    fun getName(): String

    fun onStart(appContext: Context)

    fun onStop()
}
