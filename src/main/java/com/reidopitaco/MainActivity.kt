package com.reidopitaco

import android.os.Bundle
import app.events.AnalyticsHolder
import app.platform2.AppLaunchTracker
import app.platform2.DeviceInfoHandler
import app.platform2.MainMethodCallHandler
import com.clevertap.android.sdk.CleverTapAPI
import io.caf.sdk.flutter.CafSdkPlugin
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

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
        // As Flutter's plugin registrant does.
        flutterEngine.plugins.add(CafSdkPlugin())
        CleverTapAPI.getDefaultInstance(this)?.let {
            it.initializeInbox()
            AnalyticsHolder.clevertapInboxWrapper = it
        }
    }

    companion object {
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
