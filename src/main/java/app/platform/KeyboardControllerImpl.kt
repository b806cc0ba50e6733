/*
 * Hides the soft keyboard through the input method service of a view's window.
 */
package app.platform

import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the software keyboard shown for [view]. */
class KeyboardControllerImpl(private val view: View) : KeyboardController {
    fun hide() {
        val manager = view.context.getSystemService(InputMethodManager::class.java)
        // Skipped when no service is found; 0 passes no extra flags.
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
