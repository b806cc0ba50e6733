/*
 * Launches MainActivity under Robolectric and sends each of its platform channels a call as the
 * Dart side would, through DartReplies.call, then checks the replies and the intents the activity
 * started. Channel names are read by position from MainActivity.MAIN_CHANNELS and DEVICE_CHANNELS,
 * so these tests follow the order of those arrays. Each test launches its own activity. Started
 * intents are read back, in order, with shadowOf(activity).nextStartedActivity.
 */
package com.reidopitaco

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.platform2.AppLaunchTracker
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.inbox.CTInboxActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import com.clevertap.android.sdk.R as CleverTapR

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Taken by index: if either array is reordered, these fields silently point at different
     * channels and the tests send methods to the wrong handler.
     */
    private val settings = MainActivity.MAIN_CHANNELS[0]
    private val analytics = MainActivity.MAIN_CHANNELS[1]
    private val inbox = MainActivity.MAIN_CHANNELS[2]
    private val notifications = MainActivity.MAIN_CHANNELS[3]
    private val links = MainActivity.MAIN_CHANNELS[4]
    private val deviceInfo = MainActivity.DEVICE_CHANNELS[0]
    private val startup = MainActivity.DEVICE_CHANNELS[1]

    /**
     * setup() runs the activity through create, start, resume and visible, so its Flutter engine
     * and channels are registered before any call is sent.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun startupTypeIsColdAtFirstLaunchThenWarm() {
        // Reset to 0 before the first launch. The test expects that launch to report COLD, and a
        // second launch in the same test to report WARM.
        AppLaunchTracker.openedAt = 0L
        val first = launch()
        assertEquals(listOf("success: COLD"), DartReplies.call(first.flutterEngine, startup, "getStartupType"))
        val elapsed = DartReplies.call(first.flutterEngine, startup, "elapsedMillisSinceAppOpen").single()
        // The reply looks like "success: 1234". Its prefix is stripped and the rest parsed as
        // milliseconds, which must lie in 0..60 000. The raw reply is the failure message, so a
        // non-number shows what came back.
        assertTrue(elapsed, elapsed.removePrefix("success: ").toLong() in 0..60_000)

        val second = launch()
        assertEquals(listOf("success: WARM"), DartReplies.call(second.flutterEngine, startup, "getStartupType"))
    }

    @Test
    fun deviceInfoAnswersOnlyGetDeviceInfo() {
        val engine = launch().flutterEngine
        // This channel answers getDeviceInfo with 1 and nothing else: even getStartupType, which
        // the startup channel answers, gets notImplemented here.
        assertEquals(listOf("success: 1"), DartReplies.call(engine, deviceInfo, "getDeviceInfo"))
        assertEquals(listOf("notImplemented"), DartReplies.call(engine, deviceInfo, "getStartupType"))
    }

    @Test
    fun openAppSettingsStartsThisAppsDetailsPage() {
        val activity = launch()
        // The method replies null and starts the app-details settings page. Its data is "package:"
        // plus the application id, and it carries FLAG_ACTIVITY_NEW_TASK.
        assertEquals(listOf("success: null"), DartReplies.call(activity.flutterEngine, settings, "openAppSettings"))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:com.reidopitaco", intent.dataString)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Mode 0 leaves any other method unanswered.
        assertEquals(emptyList<String>(), DartReplies.call(activity.flutterEngine, settings, "other"))
    }

    @Test
    fun appInstanceIdComesFromTheAnalyticsTask() {
        val activity = launch()
        // The expected id comes from the same analytics instance's task, so the test holds
        // whatever id the library returns.
        val id = FirebaseAnalytics.getInstance(activity).appInstanceId.result
        assertEquals(listOf("success: $id"), DartReplies.call(activity.flutterEngine, analytics, "getAppInstanceId"))
    }

    @Test
    fun inboxOpensCleverTapsInboxWithItsTitleAndEmptyText() {
        // CleverTap keeps its lifecycle registration in a static, which outlives a test's application.
        ActivityLifecycleCallback.registered = false
        // Registers against the current test's application once the static flag is cleared, before
        // the activity that opens the inbox is launched.
        ActivityLifecycleCallback.register(RuntimeEnvironment.getApplication())
        val activity = launch()
        assertEquals(listOf("success: true"), DartReplies.call(activity.flutterEngine, inbox, "inbox"))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CTInboxActivity::class.java.name, intent.component?.className)

        // Builds the inbox activity from the intent that MainActivity started, to check what it
        // shows when there are no messages: the toolbar title and the visible empty text.
        val shown = Robolectric.buildActivity(CTInboxActivity::class.java, intent).setup().get()
        assertEquals("Inbox", shown.findViewById<Toolbar>(CleverTapR.id.toolbar)!!.title)
        val empty = shown.findViewById<TextView>(CleverTapR.id.no_message_view)!!
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("Não há mensagens no momento.", empty.text.toString())
        // Mode 2 answers true to any other method and opens nothing.
        assertEquals(listOf("success: true"), DartReplies.call(activity.flutterEngine, inbox, "anything"))
        // nextStartedActivity removes each intent it returns, so null here means the second call
        // started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun areAllChannelsEnabledIsFalseOnceAChannelIsBlocked() {
        // Worked case: with no channels the answer is true; a DEFAULT-importance channel keeps it
        // true; one channel at IMPORTANCE_NONE turns it false.
        val activity = launch()
        assertEquals(listOf("success: true"), DartReplies.call(activity.flutterEngine, notifications, "areAllChannelsEnabled"))
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel("news", "News", NotificationManager.IMPORTANCE_DEFAULT))
        assertEquals(listOf("success: true"), DartReplies.call(activity.flutterEngine, notifications, "areAllChannelsEnabled"))
        manager.createNotificationChannel(NotificationChannel("off", "Off", NotificationManager.IMPORTANCE_NONE))
        assertEquals(listOf("success: false"), DartReplies.call(activity.flutterEngine, notifications, "areAllChannelsEnabled"))
    }

    @Test
    fun linksOpenViewIntentsAndAnswerTrue() {
        val activity = launch()
        val engine = activity.flutterEngine
        // The argument is a quoted JSON string, so JSONTokener hands the handler a String rather
        // than a JSON object.
        assertEquals(listOf("success: true"), DartReplies.call(engine, links, "openPlaystore", "\"market://details?id=x.y\""))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=x.y", intent.dataString)
        // An unknown method on the links channel still answers true.
        assertEquals(listOf("success: true"), DartReplies.call(engine, links, "unknown"))
    }

    @Test
    fun installHandsTheArchiveToTheInstallerThroughTheFileProvider() {
        val activity = launch()
        // The file is written under filesDir. The expected URI shows the provider with authority
        // com.reidopitaco.provider mapping that folder to the "files" path.
        val apk = File(activity.filesDir, "update.apk").apply { writeText("apk") }
        assertEquals(listOf("success: true"), DartReplies.call(activity.flutterEngine, links, "install", "\"${apk.path}\""))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals("content://com.reidopitaco.provider/files/update.apk", intent.dataString)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // A file outside the provider's paths is refused.
        val reply = DartReplies.call(activity.flutterEngine, links, "install", "\"/proc/version\"").single()
        // /proc/version lies outside the provider's paths, so the single reply must be an error
        // rather than a started intent.
        assertTrue(reply, reply.startsWith("error:"))
    }
}
