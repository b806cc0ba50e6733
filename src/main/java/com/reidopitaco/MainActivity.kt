package com.reidopitaco

import android.os.Bundle
import app.bridge.CleverTapInboxListener
import app.bridge.FlutterBridge
import app.events.AnalyticsHolder
import app.holder.TaggedHolder
import app.platform2.AppLaunchTracker
import app.platform2.DeviceInfoHandler
import app.platform2.MainMethodCallHandler
import app.platform2.SportradarViewFactory
import com.clevertap.android.sdk.CleverTapAPI
import io.caf.sdk.flutter.CafSdkPlugin
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.l_2
import io.flutter.plugin.common.s_2
import java.net.URL

class MainActivity : FlutterFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The first launch in this process is a cold start; a later one finds the process running.
        AppLaunchTracker.startupType = if (AppLaunchTracker.openedAt == 0L) {
            AppLaunchTracker.StartupType.COLD
        } else {
            AppLaunchTracker.StartupType.WARM
        }
        AppLaunchTracker.openedAt = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val messenger = flutterEngine.dartExecutor
        MAIN_CHANNELS.forEachIndexed { mode, name ->
            MethodChannel(messenger, name).setMethodCallHandler(MainMethodCallHandler(this, mode))
        }
        DEVICE_CHANNELS.forEachIndexed { kind, name ->
            MethodChannel(messenger, name).setMethodCallHandler(DeviceInfoHandler(kind))
        }
        // The widget SDK's settings, as its initialization would set them: the domain URL and the client path.
        val widgetDomain = System.getProperty("sportradar.widgets.domain")
        val widgetClient = System.getProperty("sportradar.widgets.client")
        TaggedHolder.instance = if (widgetDomain == null && widgetClient == null) null
        else TaggedHolder(0, widgetDomain?.let { URL(it) }, widgetClient)
        flutterEngine.platformViewsController.registry.registerViewFactory(SPORTRADAR_VIEW_TYPE, SportradarViewFactory(l_2.a_3))
        // As Flutter's plugin registrant does.
        flutterEngine.plugins.add(CafSdkPlugin())
        // The CleverTap plugin's channel to the Dart side, as the plugin sets it when it joins the engine.
        FlutterBridge.instanceRef = s_2(messenger, CLEVERTAP_CHANNEL, null, null)
        CleverTapAPI.getDefaultInstance(this)?.let {
            it.setCTNotificationInboxListener(CleverTapInboxListener.INSTANCE)
            it.initializeInbox()
            AnalyticsHolder.clevertapInboxWrapper = it
        }
    }

    companion object {
        /** The channel the CleverTap glue calls the Dart side on. */
        const val CLEVERTAP_CHANNEL = "clevertap_plugin/native_to_dart"

        /** The view type the Sportradar widget view is registered under. */
        const val SPORTRADAR_VIEW_TYPE = "com.reidopitaco/sportradar_widget"

        /** MainMethodCallHandler's channels, one for each mode, in mode order. */
        val MAIN_CHANNELS = listOf(
            "com.reidopitaco/settings",
            "com.reidopitaco/analytics",
            "com.reidopitaco/inbox",
            "com.reidopitaco/notifications",
            "com.reidopitaco/links",
        )

        /** DeviceInfoHandler's channels, one for each kind, in kind order. */
        val DEVICE_CHANNELS = listOf(
            "com.reidopitaco/device_info",
            "com.reidopitaco/startup",
        )
    }
}
