/*
 * Calls b_2.s on the given window only on Android S (API 31) or newer; otherwise nothing.
 */
package com.dorlemex.documentdetector.controller.utils

import android.os.Build
import android.view.Window
import androidx.core.view.b_2
import kotlin.jvm.JvmStatic

object DetectOverlay {

    @JvmStatic
    fun applyHideOverlay(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            b_2.s(window)
        }
    }
}
