package app.events

import android.os.Bundle
import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.AppEventsLoggerImpl
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CompositeHandlerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun sdk() {
        // facebook-core's background work (settings, gatekeepers) asks Facebook's servers: here it does not run,
        // and the events logged stay queued, never sent.
        FacebookSdk.setExecutor {}
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY)
        FacebookSdk.setApplicationId("app-0")
        FacebookSdk.setClientToken("token-0")
        FacebookSdk.sdkInitialize(context)
        // Its first check of the queued apps' settings runs at once: let it pass while the queue is empty.
        val checked = CountDownLatch(1)
        AppEventsLoggerImpl.getAnalyticsExecutor().execute { checked.countDown() }
        assertTrue(checked.await(10, TimeUnit.SECONDS))
    }

    @After
    fun clear() {
        FacebookSdk.setAutoLogAppEventsEnabled(true)
    }

    /** Logs an app event as the app [appId]. */
    private fun log(appId: String) {
        FacebookSdk.setApplicationId(appId)
        CompositeHandler(context, 0).logEventIfEnabled(Bundle().apply { putString("provider", "gps") }, "gps_fix")
    }

    private fun queued(appId: String) = AccessTokenAppIdPair(null, appId) in AppEventQueue.getKeySet()

    /** Whether facebook-core's queue takes an event of [appId] within a generous bound. */
    private fun awaitQueued(appId: String): Boolean {
        val until = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (!queued(appId) && System.nanoTime() < until) Thread.sleep(10)
        return queued(appId)
    }

    @Test
    fun anAppEventReachesTheAppEventsLoggerWhenAutomaticLoggingIsOn() {
        log("app-1")
        assertTrue(awaitQueued("app-1"))
    }

    @Test
    fun nothingIsLoggedWhenAutomaticLoggingIsOff() {
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        log("app-2")
        // The queue takes events in order: once a later event is there, an earlier one would be too. (Turning the
        // setting back on logs that change, as the app then set.)
        FacebookSdk.setApplicationId("app-3")
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        log("app-3")
        assertTrue(awaitQueued("app-3"))
        assertFalse(queued("app-2"))
    }
}
