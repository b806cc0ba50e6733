package app.util

import android.content.Context

object AppContextUtils {
    /** The context's application context, or the context itself when it has none. */
    @JvmStatic
    fun getApplicationContext(context: Context): Context = context.applicationContext ?: context
}
