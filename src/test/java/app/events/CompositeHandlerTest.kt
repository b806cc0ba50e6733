package app.events

import android.os.Bundle
import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CompositeHandlerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val key = b_2(null, context.packageName)

    @After
    fun clear() {
        System.clearProperty("app.events.autoLog")
        synchronized(m_2.logged) { m_2.logged.events.clear() }
    }

    @Test
    fun anAppEventReachesTheAppEventsLoggerWhenAutomaticLoggingIsOn() {
        val extras = Bundle().apply { putString("provider", "gps") }

        CompositeHandler(context, 0).logEventIfEnabled(extras, "gps_fix")

        val logged = m_2.logged.events[key] as List<*>
        assertEquals(1, logged.size)
        val event = logged[0] as EventData
        assertEquals("gps_fix", event.name)
        assertEquals("gps", (event.payload as Bundle).getString("provider"))
    }

    @Test
    fun nothingIsLoggedWhenAutomaticLoggingIsOff() {
        System.setProperty("app.events.autoLog", "false")

        CompositeHandler(context, 0).logEventIfEnabled(Bundle(), "gps_fix")

        assertNull(m_2.logged.events[key])
    }
}
