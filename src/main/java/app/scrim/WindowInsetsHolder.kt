/*
 * Bundles a view with its optional window and, only when a window exists, the WindowCompat insets
 * controller for that pair; otherwise the controller is null.
 */
package app.scrim

import android.view.View
import android.view.Window

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

internal class WindowInsetsHolder(window: Window?, view: View) : ConsentService {
    val view: View = view
    val window: Window? = window
    val insetsController: WindowInsetsControllerCompat? = window?.let {
        WindowCompat.getInsetsController(it, view)
    }
}
