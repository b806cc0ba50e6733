package app.dispatch

import android.content.Context

/** Holds the application [context]. */
class ContextHolder(@JvmField val context: Context)
