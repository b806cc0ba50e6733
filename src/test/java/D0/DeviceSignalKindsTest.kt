/*
 * Runs under Robolectric, building Z1_2 signals of kinds 15 and 16 and changing the shadow
 * application's permissions and user manager between invocations. This checks that each invocation
 * reads the device's state at that moment.
 */
package D0

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.UserHandle
import android.os.UserManager
import app.device2.LocationPermission
import app.device2.UserProfileInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The device signals of Z1_2: granted location permissions (kind 15) and user-profile info (kind 16). */
@RunWith(RobolectricTestRunner::class)
class DeviceSignalKindsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Builds a new kind-15 signal on each call, so every assertion sees the permissions granted up
     * to that point.
     */
    private fun grantedLocationPermissions(): Any? = Z1_2(15, A2.p_2(app), null).invoke(null)

    @Test
    fun withNoLocationPermissionTheListIsEmpty() {
        assertEquals(emptyList<Any?>(), grantedLocationPermissions())
    }

    @Test
    fun coarseAloneGivesCoarseAndFineComesBeforeCoarse() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals(listOf(LocationPermission.a), grantedLocationPermissions())

        // Shadow grants add up, so coarse is still held after fine is granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(listOf(LocationPermission.b, LocationPermission.a), grantedLocationPermissions())
    }

    @Test
    fun userProfileInfoCountsProfilesAndReadsTheManagedAndSystemFlags() {
        val userManager = app.getSystemService(Context.USER_SERVICE) as UserManager
        val kind16 = Z1_2(Ub.r_2(userManager), 16)
        val single = kind16.invoke(null) as UserProfileInfo
        // The expected count comes from the user manager rather than a fixed number; before any
        // change, managed is false and system is true.
        assertEquals(UserProfileInfo(userManager.userProfiles.size, false, true), single)

        shadowOf(userManager).addUserProfile(UserHandle.of(10))
        shadowOf(userManager).setManagedProfile(true)
        shadowOf(userManager).setIsSystemUser(false)
        // The same kind16 instance now reports the extra profile, counted relative to the first
        // reading.
        assertEquals(UserProfileInfo(single.profileCount + 1, true, false), kind16.invoke(null))
    }
}
