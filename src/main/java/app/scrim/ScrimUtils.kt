/*
 * Holds the shared scrim color and blend function and gives composables a remembered
 * WindowInsetsHolder for the window hosting the current view. That window comes from the view's
 * parent when it is a v_2; otherwise the context's ContextWrapper chain is unwrapped to the first
 * Activity, and the window stays null if none is found.
 */
package app.scrim

import S1.v_2
import Z0.M_2
import a1.d_2

import android.app.Activity
import android.content.ContextWrapper
import android.view.Window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

internal object ScrimUtils {
    val scrimColor: Long = M_2.b(0f, 0f, 0f, 0.3f, d_2.e)
    val scrimBlendFunction = ScrimBlendFunction

    @Composable
    fun rememberWindowInsetsHolder(): WindowInsetsHolder {
        val currentView = LocalView.current
        val window: Window? = run {
            (currentView.parent as? v_2)?.window
                ?: currentView.context.let { ctx ->
                    var ctx = ctx
                    while (ctx is ContextWrapper) {
                        if (ctx is Activity) {
                            return@run ctx.window
                        }
                        ctx = (ctx as ContextWrapper).baseContext
                    }
                    null
                }
        }

        // Keyed on both view and window, so a new holder is built only when either one changes
        // across recompositions.
        return remember(currentView, window) {
            WindowInsetsHolder(window, currentView)
        }
    }
}
