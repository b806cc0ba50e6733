/*
 * Checks that CafLoadingActivity, started through its own helper, shows its spinner, ignores the
 * back button and finishes only when the CLOSE_LOADING_SCREEN broadcast arrives.
 */
package io.caf.sdk.common.androidshared

import android.content.Intent
import android.view.View
import io.caf.sdk.common.androidshared.presentation.CafLoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CafLoadingActivityTest {
    @Test
    fun loadingScreenShowsUntilTheCloseBroadcast() {
        val app = RuntimeEnvironment.getApplication()
        CafLoadingActivity.startActivity(app)
        // Robolectric records the start instead of launching it, and the recorded intent is then
        // used to build the activity.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CafLoadingActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(CafLoadingActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.caf_loading_spinner).visibility)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        // The broadcast is limited to this app's package; the main looper is idled so the receiver
        // runs before the check.
        app.sendBroadcast(Intent(CafLoadingActivity.CLOSE_LOADING_SCREEN).setPackage(app.packageName))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
