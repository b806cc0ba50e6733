package app.dispatch

import android.os.Looper
import app.bridge.FlutterBridge
import com.reidopitaco.MainActivity
import gating.ExecutionGate
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import app.adapters.ValueHolder
import io.flutter.plugin.common.z_2
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {

    @Test
    fun kindFiveCallsTheDartSideOnTheBridgeChannel() {
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine
        val calls = mutableListOf<Pair<String, Any?>>()
        engine.dartExecutor.setDartHandler(MainActivity.CLEVERTAP_CHANNEL) { message, reply ->
            val call = z_2.b.decodeMethodCall(message)
            calls += call.method to call.arguments
            reply.a(null)
        }

        TaskRunner(FlutterBridge.instanceRef, "pushClickedPayloadReceived", mapOf("wzrk_id" to "7"), 5).run()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("pushClickedPayloadReceived" to mapOf("wzrk_id" to "7")), calls)
    }

    @Test
    fun theGateRunsExactlyOneOfTheTwoTasks() {
        val ran = mutableListOf<String>()
        TaskRunner(ExecutionGate(true), Runnable { ran += "open" }, Runnable { ran += "shut" }, 15).run()
        TaskRunner(ExecutionGate(false), Runnable { ran += "open" }, Runnable { ran += "shut" }, 15).run()
        assertEquals(listOf("open", "shut"), ran)
    }

    @Test
    fun aCanceledCallFailsEvenWithAResponse() {
        val call = OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:9/").build())
        call.cancel()
        val holder = ValueHolder().apply { this.call = HttpCall(call) }
        val outcomes = mutableListOf<Any?>()
        val callback = object : HttpCallback {
            override fun onFailure(call: HttpCall?, error: Throwable?) {
                outcomes += error
            }

            override fun onResponse(call: HttpCall?, response: HttpResponse?) {
                outcomes += response
            }
        }

        TaskRunner(holder, callback, HttpResponse(200, null, 0L), 9).run()

        assertEquals(1, outcomes.size)
        assertTrue(outcomes[0] is IOException)
        assertEquals("Canceled", (outcomes[0] as IOException).message)
    }
}
