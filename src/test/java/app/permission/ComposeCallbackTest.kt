/*
 * Shows that ComposeCallback kind 0 over a PermissionState refreshes the status from the system
 * before it runs the wrapped callback. The grant is made in the shadow only after the state
 * exists. The callback still receives the false it was passed, yet it already reads GRANTED from
 * statusState.
 */
package app.permission

import android.Manifest
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComposeCallbackTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun permissionResultRereadsTheStatusBeforeTheCallbackRuns() {
        val state = PermissionState(activity, activity)
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val seen = mutableListOf<Any?>()

        // The callback records both the argument it got and the status at the moment it runs.
        ComposeCallback(0, state, { granted: Any? -> seen.add(granted); seen.add(state.statusState.value) }).invoke(false)

        assertEquals(PermissionStatuses.GRANTED, state.statusState.value)
        assertEquals(listOf(false, PermissionStatuses.GRANTED), seen)
    }
}
