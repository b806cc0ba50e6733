package app.interop

import android.content.Context
import android.widget.FrameLayout

/** Holds an Android view inside a composition. */
class InteropViewHolder(context: Context) : FrameLayout(context)
