/*
 * Checks the two forms of BackPressCallback: one built from an activity and a number, and one
 * built from a BackStackController. The first form finishes the activity when back is handled. The
 * second starts disabled, so a dispatcher skips it until it is enabled; after that each back press
 * pops once.
 */
package app.sync

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import app.navigation.BackStackController
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.InAppNotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BackPressCallbackTest {
    @Test
    fun theInAppFormClosesTheInAppActivity() {
        val app = RuntimeEnvironment.getApplication()
        val config = CleverTapInstanceConfig.createInstance(app, "account", "token")
        // A permission prompt keeps the in-app activity open with no notification to show.
        val intent = Intent(app, InAppNotificationActivity::class.java)
            .putExtra("configBundle", Bundle().apply { putParcelable("config", config) })
            .putExtra("displayHardPermissionDialog", true)
        // setup() takes the activity through its creation steps, and the activity is still open
        // before back is handled.
        val activity = Robolectric.buildActivity(InAppNotificationActivity::class.java, intent).setup().get()
        assertFalse(activity.isFinishing)
        BackPressCallback(activity, 0).handleOnBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theControllerFormPopsOnlyOnceEnabled() {
        var pops = 0
        val callback = BackPressCallback(object : BackStackController {
            override fun popBack() {
                pops++
            }
        })
        val dispatcher = OnBackPressedDispatcher()
        dispatcher.addCallback(callback)
        // A new callback starts disabled, so the first press reaches no controller.
        assertFalse(callback.isEnabled)
        dispatcher.onBackPressed()
        assertEquals(0, pops)
        callback.isEnabled = true
        dispatcher.onBackPressed()
        // Once the callback is enabled, the dispatcher delivers the press and the controller pops
        // exactly once.
        assertEquals(1, pops)
    }
}
