/*
 * Holds one process-wide analytics dispatcher and forwards events to it. initAnalytics creates the
 * dispatcher only when none exists, and stores the session id at the same time. Until then, and
 * after release, every log call does nothing because each one goes through a null-safe call. Most
 * log methods read the dispatcher under the object lock and hand the work to a new coroutine on
 * the IO dispatcher, so they return at once. logStartSdkEvent and logPermissionsEvent instead call
 * the dispatcher directly on the caller's thread while holding the lock.
 */
package com.dorlemex.documentdetector.di

import events.AnalyticsEventData
import app.properties.CafPropertiesBase
import android.content.Context
import io.caf.sdk.common.analytics.CafAnalyticsDispatcher
import io.caf.sdk.common.jvmshared.enums.CafSdkPlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

object DocumentDetectorAnalytics {

    /**
     * Written only inside initAnalytics, and only on the call that creates a dispatcher, so a
     * second init with another id keeps the first one.
     */
    @JvmStatic
    var sessionId: String? = null
        private set

    private var dispatcher: CafAnalyticsDispatcher? = null

    @JvmStatic
    @Synchronized
    fun initAnalytics(
        sessionId: String,
        platform: CafSdkPlatform,
        mobileToken: String,
        entrypoint: String,
        entrypointVersion: String,
        stage: String,
        personId: String?,
        sdkName: String,
        sdkVersion: String
    ) {
        // While a dispatcher exists, a repeat call is ignored along with all its arguments, so new
        // values such as another stage or token take effect only after release.
        if (dispatcher == null) {
            this.sessionId = sessionId
            dispatcher = CafAnalyticsDispatcher.initAnalytics(
                stage,
                sessionId,
                platform,
                mobileToken,
                entrypoint,
                entrypointVersion,
                personId,
                sdkName,
                sdkVersion
            )
        }
    }

    @JvmStatic
    @Synchronized
    fun logEvent(event: AnalyticsEventData) {
        // @Synchronized covers only the launch and the read of the dispatcher, which the coroutine
        // then uses on IO. Events from separate calls have no fixed order.
        val dispatcher = dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            dispatcher?.logEvent(event)
        }
    }

    @JvmStatic
    @Synchronized
    fun logMemoryDeviceInfo(memoryUsedInMB: String, freeMemoryInMB: String) {
        // Copied into a local under the lock so the coroutine uses this snapshot; if it is null
        // here, the launched block does nothing.
        val dispatcher = dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            dispatcher?.logMemoryDeviceInfo(memoryUsedInMB, freeMemoryInMB)
        }
    }

    @JvmStatic
    @Synchronized
    fun logStartSdkEvent(context: Context, sharedPrefsName: String) {
        // Unlike the launching methods, this runs on the calling thread and holds the object lock
        // until the dispatcher returns.
        dispatcher?.logStartSdkEvent(context, sharedPrefsName)
    }

    @JvmStatic
    @Synchronized
    fun logEvent(event: AnalyticsEventData, properties: CafPropertiesBase) {
        val dispatcher = dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            dispatcher?.logEvent(event, properties)
        }
    }

    @JvmStatic
    @Synchronized
    fun logApiResponseEvent(apiEndpoint: String, responseCode: String, responseTime: String, responseData: String) {
        val dispatcher = dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            dispatcher?.logApiResponseEvent(apiEndpoint, responseCode, responseTime, responseData)
        }
    }

    @JvmStatic
    @Synchronized
    fun logDeviceIdentifiedEvent(deviceId: String) {
        val dispatcher = dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            dispatcher?.logDeviceIdentifiedEvent(deviceId)
        }
    }

    @JvmStatic
    @Synchronized
    fun logAppIdentifiedEvent(appName: String, appVersion: String) {
        val dispatcher = dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            dispatcher?.logAppIdentifiedEvent(appName, appVersion)
        }
    }

    @JvmStatic
    @Synchronized
    fun logPermissionsEvent(permissions: Array<String>, grantResults: IntArray) {
        dispatcher?.logPermissionsEvent(permissions, grantResults)
    }

    @JvmStatic
    @Synchronized
    fun release() {
            // The clear is done at once, so an initAnalytics right after starts a new dispatcher;
            // coroutines launched before keep the dispatcher they took. sessionId keeps its value.
            dispatcher = null
    }
}
