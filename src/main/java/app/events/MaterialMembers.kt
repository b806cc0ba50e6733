package app.events

import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior

// Members of Material's views under the short names CompositeHandler reads; the package-private and
// private ones through reflection.

/** The direction the behavior swipes in. */
internal val SwipeDismissBehavior<*>.d: Int
    get() = SwipeDismissBehavior::class.java.getDeclaredField("swipeDirection").apply { isAccessible = true }.getInt(this)

/** The window insets the app bar last took. */
internal var AppBarLayout.g: WindowInsetsCompat?
    get() = lastInsetsField.get(this) as WindowInsetsCompat?
    set(value) = lastInsetsField.set(this, value)

private val lastInsetsField = AppBarLayout::class.java.getDeclaredField("lastInsets").apply { isAccessible = true }

/** The top inset of the window the app bar lays out under. */
internal fun AppBarLayout.getTopInset(): Int =
    AppBarLayout::class.java.getDeclaredMethod("getTopInset").apply { isAccessible = true }.invoke(this) as Int
