/*
 * Tests MultiRoleHandler in two roles. As a sampler, it clamps an out-of-range rate to 0 or 100
 * and logs a warning, checked through Robolectric's captured log. As a key event responder, it
 * sends key events as JSON on "flutter/keyevent" and passes the framework's "handled" answer to
 * the callback. frameworkAnswering stands in for the framework: it records each message and
 * replies with a fixed answer, or with nothing.
 */
package app.coroutine.jobs

import android.util.Log
import android.view.KeyEvent
import com.reidopitaco.MainActivity
import io.flutter.plugin.common.f_2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import keyboard.KeyCallback
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

@RunWith(RobolectricTestRunner::class)
class MultiRoleHandlerTest {

    /**
     * Collects the messages of every WARN entry that Robolectric has captured.
     */
    private fun warnings() = ShadowLog.getLogs().filter { it.type == Log.WARN }.map { it.msg }

    @Test
    fun sampleRateBelowZeroIsClampedToNeverWithAWarning() {
        val sampler = MultiRoleHandler(-5f)
        // With a rate clamped to 0, none of 200 draws may be sampled.
        assertFalse((1..200).any { sampler.shouldSample(Unit) })
        assertTrue(warnings().any { it.contains("-5.0 is below 0, setting it to 0") })
    }

    @Test
    fun sampleRateAboveHundredIsClampedToAlwaysWithAWarning() {
        val sampler = MultiRoleHandler(150f)
        // With a rate clamped to 100, all 200 draws must be sampled.
        assertTrue((1..200).all { sampler.shouldSample(Unit) })
        assertTrue(warnings().any { it.contains("150.0 is above 100, setting it to 100") })
    }

    @Test
    fun aRateInsideTheRangeKeepsSomeItemsAndDropsOthers() {
        val sampler = MultiRoleHandler(50f)
        // With 500 draws at 50, the chance of seeing only one outcome is 2 × 0.5^500, so both true
        // and false are expected.
        val outcomes = (1..500).map { sampler.shouldSample(Unit) }.toSet()
        assertEquals(setOf(true, false), outcomes)
        // A rate inside the range must not log the clamping warning.
        assertTrue(warnings().none { it.startsWith("Sample rate") })
    }

    /** Plays the framework on "flutter/keyevent": keeps each message and answers with [handled]. */
    private fun frameworkAnswering(activity: MainActivity, handled: Boolean?): MutableList<JSONObject> {
        val seen = mutableListOf<JSONObject>()
        activity.flutterEngine.dartExecutor.setDartHandler("flutter/keyevent", f_2.BinaryMessageHandler { message, reply ->
            val bytes = ByteArray(message!!.remaining()).also { message.get(it) }
            seen += JSONObject(String(bytes, StandardCharsets.UTF_8))
            // A null answer is how the test plays a framework that does not reply; the next tests
            // expect the responder to report it as unhandled.
            if (handled == null) {
                reply.a(null)
            } else {
                val answer = "{\"handled\": $handled}".toByteArray(StandardCharsets.UTF_8)
                reply.a(ByteBuffer.allocateDirect(answer.size).put(answer))
            }
        })
        return seen
    }

    @Test
    fun keyEventGoesToTheFrameworkAndItsAnswerComesBack() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val seen = frameworkAnswering(activity, true)
        // The responder sends through the engine's key event channel, which frameworkAnswering has
        // just taken over.
        val responder = MultiRoleHandler(activity.flutterEngine.keyEventChannel)
        val answers = mutableListOf<Boolean>()

        responder.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A), KeyCallback { answers += it })
        responder.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A), KeyCallback { answers += it })

        // Each of the two events gets its own answer, and both are taken from the framework's
        // {"handled": true} reply.
        assertEquals(listOf(true, true), answers)
        assertEquals(listOf("keydown", "keyup"), seen.map { it.getString("type") })
        with(seen[0]) {
            // The keymap, key code, code point and character of KEYCODE_A must all be in the
            // message.
            assertEquals("android", getString("keymap"))
            assertEquals(KeyEvent.KEYCODE_A, getInt("keyCode"))
            assertEquals('a'.code, getInt("codePoint"))
            assertEquals("a", getString("character"))
        }
    }

    @Test
    fun unansweredOrOtherActionsAreUnhandled() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val seen = frameworkAnswering(activity, null)
        val responder = MultiRoleHandler(activity.flutterEngine.keyEventChannel)
        val answers = mutableListOf<Boolean>()

        // The framework does not answer this key down, so its callback must get false.
        responder.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B), KeyCallback { answers += it })
        // Action 2 (multiple) is answered at once and never sent.
        responder.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_B), KeyCallback { answers += it })

        assertEquals(listOf(false, false), answers)
        // Only the key down reached the channel; the ACTION_MULTIPLE event never did.
        assertEquals(1, seen.size)
    }

    @Test
    fun theActivitySendsItsKeyEventsToTheFramework() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val seen = frameworkAnswering(activity, true)
        // The activity returns true only because the framework answered handled. single() also
        // checks that exactly one message was sent.
        assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)))
        assertEquals(KeyEvent.KEYCODE_ENTER, seen.single().getInt("keyCode"))
    }
}
