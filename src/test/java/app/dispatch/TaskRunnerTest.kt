/*
 * Checks that a TaskRunner of kind 5 calls the Dart method it was given, with its arguments, on
 * the CleverTap channel. The call only reaches the Dart handler once the main looper is idled.
 */
package app.dispatch

import android.os.Looper
import app.bridge.FlutterBridge
import com.reidopitaco.MainActivity
import io.flutter.plugin.common.z_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {

    @Test
    fun kindFiveCallsTheDartSideOnTheBridgeChannel() {
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine
        val calls = mutableListOf<Pair<String, Any?>>()
        // Replaces the Dart side of the channel so that the test can record each call's method and
        // arguments.
        engine.dartExecutor.setDartHandler(MainActivity.CLEVERTAP_CHANNEL) { message, reply ->
            val call = z_2.b.decodeMethodCall(message)
            calls += call.method to call.arguments
            reply.a(null)
        }

        // run() alone does not deliver the call; the assertion only holds after the looper below
        // has run.
        TaskRunner(FlutterBridge.instanceRef, "pushClickedPayloadReceived", mapOf("wzrk_id" to "7"), 5).run()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("pushClickedPayloadReceived" to mapOf("wzrk_id" to "7")), calls)
    }
}
