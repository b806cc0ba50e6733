@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.permission

import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedDispatcher

/** OnBackPressedDispatcher's invoker under its short name: set through setOnBackInvokedDispatcher, read from its field. */
internal var OnBackPressedDispatcher.e: OnBackInvokedDispatcher?
    get() = OnBackPressedDispatcher::class.java.getDeclaredField("invokedDispatcher").apply { isAccessible = true }.get(this) as OnBackInvokedDispatcher?
    set(value) = setOnBackInvokedDispatcher(value!!)

/** updateBackInvokedCallbackState under its short name; the dispatcher reads [enabled] (hasEnabledCallbacks) itself. */
internal fun OnBackPressedDispatcher.d(enabled: Boolean) = updateBackInvokedCallbackState()
