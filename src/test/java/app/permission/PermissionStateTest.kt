/*
 * Covers PermissionState for the microphone permission. checkPermission turns the platform grant
 * and the should-show-rationale flag into GRANTED, or into a PermissionDeniedStatus carrying that
 * flag, and stores the result in statusState. LifecycleCallbackObserver is built with one
 * lifecycle event and rechecks only when that event arrives. Each state is built from the same
 * Robolectric activity, passed twice.
 */
package app.permission

import android.Manifest
import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionStateTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun microphoneIsGrantedOrDeniedWithOrWithoutRationale() {
        // With no grant and no rationale flag, the status is a denial with false.
        assertEquals(PermissionDeniedStatus(false), PermissionState(activity, activity).checkPermission())

        // Setting the rationale flag on the shadow package manager turns the denial into
        // PermissionDeniedStatus(true).
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        assertEquals(PermissionDeniedStatus(true), PermissionState(activity, activity).checkPermission())

        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val state = PermissionState(activity, activity)
        assertEquals(PermissionStatuses.GRANTED, state.checkPermission())
        // checkPermission both returns the status and writes it to statusState.
        assertEquals(PermissionStatuses.GRANTED, state.statusState.value)
    }

    @Test
    fun observerRechecksOnlyOnItsEvent() {
        val state = PermissionState(activity, activity)
        val observer = LifecycleCallbackObserver(0, Lifecycle.Event.ON_RESUME, state)
        val owner = object : LifecycleOwner {
            // createUnsafe skips the registry's main-thread check; the tests never move this
            // registry through states.
            override val lifecycle: Lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)

        // The grant is already in place, but ON_PAUSE is not the observer's event, so statusState
        // still holds the earlier denial.
        observer.onStateChanged(owner, Lifecycle.Event.ON_PAUSE)
        assertEquals(PermissionDeniedStatus(false), state.statusState.value)

        // The matching event rereads the permission, and the grant shows up.
        observer.onStateChanged(owner, Lifecycle.Event.ON_RESUME)
        assertEquals(PermissionStatuses.GRANTED, state.statusState.value)
    }
}
