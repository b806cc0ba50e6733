@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.system

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.NavController
import java.lang.reflect.Field

// The state navigation-runtime's NavController restores from a saved bundle, which it keeps in private fields (its
// restoreState, which the restore lambda holds inlined, writes them): the fields under the names the lambda uses.

private fun field(name: String): Field = NavController::class.java.getDeclaredField(name).apply { isAccessible = true }

internal var NavController.navigatorState: Bundle?
    get() = field("navigatorStateToRestore").get(this) as Bundle?
    set(value) = field("navigatorStateToRestore").set(this, value)

@Suppress("UNCHECKED_CAST")
internal var NavController.backStack: Array<Parcelable>?
    get() = field("backStackToRestore").get(this) as Array<Parcelable>?
    set(value) = field("backStackToRestore").set(this, value)

@Suppress("UNCHECKED_CAST")
internal val NavController.backStackIds: MutableMap<Int, String?>
    get() = field("backStackMap").get(this) as MutableMap<Int, String?>

@Suppress("UNCHECKED_CAST")
internal val NavController.backStackStates: MutableMap<String, ArrayDeque<NavBackStackEntryState>>
    get() = field("backStackStates").get(this) as MutableMap<String, ArrayDeque<NavBackStackEntryState>>

internal var NavController.deepLinkHandled: Boolean
    get() = field("deepLinkHandled").getBoolean(this)
    set(value) = field("deepLinkHandled").setBoolean(this, value)
