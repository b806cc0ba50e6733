package ui

import android.content.Context
import android.view.View

/** The Android view that hosts a composed UI. */
open class HostView(context: Context) : View(context)
