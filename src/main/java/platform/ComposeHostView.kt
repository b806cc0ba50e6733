package platform

import android.content.Context
import android.view.View

/** The view that hosts a composition. */
open class ComposeHostView(context: Context) : View(context)
