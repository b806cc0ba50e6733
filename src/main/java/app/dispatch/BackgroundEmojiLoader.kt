package app.dispatch

import android.content.Context

/** Loads the emoji font in the background for [context]. */
class BackgroundEmojiLoader(@JvmField val context: Context)
