/*
 * Runs the app under Robolectric and checks what reaches Dart on the CleverTap method channel.
 * dartCalls installs a handler on that channel which decodes every incoming method call and
 * records its name and arguments. Native calls are only delivered once the main looper is idled,
 * so each test idles it before asserting. The last two tests need no engine: one checks the
 * variables payload a sync callback puts on an event queue, and the other checks how display units
 * are turned into plain maps.
 */
package app.bridge

import android.content.Context
import android.os.Looper
import com.clevertap.android.sdk.CTInboxListener
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.clevertap.clevertap_plugin.DartToNativePlatformCommunicator
import com.reidopitaco.MainActivity
import io.flutter.plugin.common.z_2
import mapping.ResultWrapper
import O0.u_2
import P5.CoreState
import P5.EventQueue
import P5.h_2
import P5.z_2 as VariablesOwner
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CleverTapGlueTest {

    /** Starts the app and records what the native side calls on the CleverTap channel. */
    private fun dartCalls(): MutableList<Pair<String, Any?>> {
        // setup() takes the activity through its lifecycle, so its Flutter engine and channels
        // exist before the handler is replaced.
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine
        val calls = mutableListOf<Pair<String, Any?>>()
        // The handler replaces the Dart side of the channel, so any call the native side sends to
        // Dart ends up in calls.
        engine.dartExecutor.setDartHandler(MainActivity.CLEVERTAP_CHANNEL) { message, reply ->
            val call = z_2.b.decodeMethodCall(message)
            calls += call.method to call.arguments
            reply.a(null)
        }
        return calls
    }

    @Test
    fun variablesReachTheDartSideAsTheyAreWhenRun() {
        val calls = dartCalls()
        val communicator = DartToNativePlatformCommunicator()
        // Kind 1 is expected to become "onVariablesChanged", and kind 7
        // "onceVariablesChangedAndNoDownloadsPending".
        val changed = VariablesChangedRunnable(communicator, 1)
        val once = VariablesChangedRunnable(communicator, 7)
        // Interleaving the definitions with the runs shows when the variables are read. The first
        // call carries only "color" and the second carries both "color" and "size", so each run
        // takes the variables as they stand at that moment, not as they are when the looper
        // delivers the call.
        communicator.defineVariable("color", "red")
        changed.run()
        communicator.defineVariable("size", 3)
        once.run()
        // Nothing reaches the handler until the main looper runs, so calls stays empty until here.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf(
                "onVariablesChanged" to mapOf("color" to "red"),
                "onceVariablesChangedAndNoDownloadsPending" to mapOf("color" to "red", "size" to 3),
            ),
            calls,
        )
    }

    @Test
    fun inboxEventsReachTheDartSide() {
        val calls = dartCalls()
        // The shared instance is used, and both inbox events are expected to reach Dart with no
        // arguments.
        val listener: CTInboxListener = CleverTapInboxListener.INSTANCE
        listener.inboxDidInitialize()
        listener.inboxMessagesDidUpdate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("inboxDidInitialize" to null, "inboxMessagesDidUpdate" to null), calls)
    }

    @Test
    fun syncQueuesTheVariablesWithTheirKindsAndNestedMapsFlattened() {
        val cache = u_2()
        cache.a["title"] = "Hi"
        cache.c["title"] = "string"
        // The nested "style" map is expected to be flattened into "style.logo" and "style.size".
        // "style.logo" gets the kind "file" from its own entry. "style.size" has no entry of its
        // own, and the test expects it to come out as "number". The group "style" does not appear,
        // which leaves 3 entries: title, style.logo and style.size.
        cache.a["style"] = mapOf("logo" to "logo.png", "size" to 12)
        cache.c["style"] = "group"
        cache.c["style.logo"] = "file"
        val queued = mutableListOf<Pair<JSONObject, Int>>()
        // Captures each queued event together with the int it is queued with; the test expects
        // exactly one of them.
        val queue = EventQueue { _, event, type -> queued += event to type }
        val context: Context = RuntimeEnvironment.getApplication()
        VariablesSyncCallback(VariablesOwner(CoreState(cache, h_2(queue, context))), 1).a("ignored")

        val (event, type) = queued.single()
        assertEquals(8, type)
        assertEquals("varsPayload", event.getString("type"))
        val vars = event.getJSONObject("vars")
        // Comparing toString output also fixes the key order, with "type" before "defaultValue".
        assertEquals("{\"type\":\"string\",\"defaultValue\":\"Hi\"}", vars.getJSONObject("title").toString())
        assertEquals("{\"type\":\"file\",\"defaultValue\":\"logo.png\"}", vars.getJSONObject("style.logo").toString())
        assertEquals("number", vars.getJSONObject("style.size").getString("type"))
        assertEquals(12, vars.getJSONObject("style.size").getInt("defaultValue"))
        assertEquals(3, vars.length())
    }

    @Test
    fun displayUnitsReachDartAsPlainMapsAndLists() {
        val unit = CleverTapDisplayUnit.toDisplayUnit(JSONObject(
            """{"wzrk_id":"1","type":"simple","content":[{"message":{"text":"hi"}}],"custom_kv":{"k":"v"},"wzrk_pivot":null}"""))
        val payload = ResultWrapper.toPayload(listOf(unit)).single()
        // The standard codec takes only maps, lists and plain values, never org.json objects.
        assertEquals(listOf(mapOf("message" to mapOf("text" to "hi"))), payload["content"])
        // The JSON null under "wzrk_pivot" is expected to come out as a Kotlin null.
        assertEquals(mapOf("k" to "v"), payload["custom_kv"])
        assertEquals(null, payload["wzrk_pivot"])
    }
}
