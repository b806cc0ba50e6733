/*
 * Reacts to lifecycle events in one of four ways chosen by kind. It can refresh a permission
 * status on a chosen event, remove a menu provider on destroy, hand the event to s_2.a with a Job,
 * or wire a back dispatcher on create. target and payload change meaning per kind.
 */
package app.permission

import androidx.activity.OnBackPressedDispatcher
import androidx.core.view.MenuProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.s_2
import androidx.lifecycle.z_2
import host.HostActivity
import kotlinx.coroutines.Job
import runtime.ValueStateImpl
import support.BackDispatchers

/** Lifecycle observer shared by several registrations; [kind] selects the behaviour. */
class LifecycleCallbackObserver(val kind: Int, val target: Any?, val payload: Any?) : z_2 {
    override fun e(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val permissionState = payload as PermissionState
                // A granted status is never rechecked here. For example, with target ON_RESUME and
                // a denied status, every resume re-queries the permission, and checks stop once it
                // turns GRANTED.
                if (event == target as Lifecycle.Event && permissionState.statusState.value != PermissionStatuses.GRANTED) {
                    val status = permissionState.checkPermission()
                    (permissionState.statusState as ValueStateImpl).value = status
                }
            }

            1 -> {
                // Events other than ON_DESTROY are ignored, so the provider stays registered for
                // the whole lifetime.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    (target as androidx.core.view.MenuHostHelper).removeMenuProvider(payload as MenuProvider)
                    return
                }
            }

            2 -> {
                s_2.a(target as s_2, payload as Job, source, event)
            }

            else -> {
                if (event == Lifecycle.Event.ON_CREATE) {
                    val dispatcher = BackDispatchers.of(payload as HostActivity)
                    val backDispatcher = target as OnBackPressedDispatcher
                    // e is set before d is called with the current enabled-callback state, so d
                    // runs with the new dispatcher already in place.
                    backDispatcher.e = dispatcher
                    backDispatcher.d(backDispatcher.hasEnabledCallbacks())
                }
            }
        }
        return
    }
}
