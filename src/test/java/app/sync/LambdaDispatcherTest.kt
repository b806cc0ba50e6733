/*
 * Checks that a LambdaDispatcher of kind 3 passes an SDK event to the plugin, which forwards it to
 * the Dart side. The test adds the plugin to the activity's Flutter engine and listens on the
 * events channel as the Dart side would. It then idles the main looper so that the message is
 * delivered before the single event's name is checked.
 */
package app.sync

import android.os.Looper
import com.reidopitaco.DartReplies
import com.reidopitaco.MainActivity
import io.caf.sdk.commons.CafUnifiedEvent
import io.caf.sdk.flutter.CafSdkPlugin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LambdaDispatcherTest {
    @Test
    fun kindThreeForwardsAnSdkEventToTheDartSide() {
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine
        val plugin = CafSdkPlugin()
        engine.plugins.add(plugin)
        val events = mutableListOf<Any?>()
        engine.listenFromDart("caf_sdk_events", null, { events += it }, DartReplies())

        LambdaDispatcher(plugin, 3).invoke(CafUnifiedEvent.Loading)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("CafUnifiedEvent.Loading", (events.single() as Map<*, *>)["eventName"])
    }
}
