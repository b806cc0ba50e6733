package app.sync

import androidx.activity.OnBackPressedDispatcher
import app.navigation.BackStackController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackPressCallbackTest {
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
        assertFalse(callback.isEnabled)
        dispatcher.onBackPressed()
        assertEquals(0, pops)
        callback.isEnabled = true
        dispatcher.onBackPressed()
        assertEquals(1, pops)
    }
}
