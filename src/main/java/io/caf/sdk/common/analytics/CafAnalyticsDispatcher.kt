/*
 * Sends analytics events to a CafAnalyticsService without making the caller wait. Most public log
 * methods build a properties object and route it through logEvent. logEvent merges a shared map of
 * default request params (mobile token, entrypoint, entrypoint version, environment) into the
 * event's own params. It then picks the stage-aware or stage-less logDispatch. Each logDispatch
 * launches its own IO coroutine that calls the service and prints any exception instead of
 * rethrowing. Instances are built by initAnalytics in the companion, which parses the stage name
 * and creates the service through CafAnalyticsModule.
 */
package io.caf.sdk.common.analytics

import events.AnalyticsEventData
import app.properties.CafApiResponseProperties
import app.properties.CafAppIdentifiedProperties
import properties.CafDeviceIdentifiedProperties
import app.properties.CafFingerPrintProperties
import properties.CafGenericProperties
import app.properties.CafPropertiesBase
import app.properties.CafSDKConfigurationProperties
import app.properties.CafSDKResultProperties
import app.properties.MemoryInfoProperties

import android.content.Context
import android.content.pm.PackageManager

import io.caf.sdk.common.analytics.di.CafAnalyticsModule
import io.caf.sdk.common.analytics.service.CafAnalyticsService
import io.caf.sdk.common.jvmshared.constants.CafStage
import io.caf.sdk.common.jvmshared.enums.CafSdkPlatform

import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A null stage selects the stage-less send path, and the environment value in the default params
 * becomes the text "null". Null token or entrypoint values are sent as empty strings.
 */
class CafAnalyticsDispatcher(
    private val cafAnalyticsService: CafAnalyticsService,
    private val stage: CafStage? = null,
    private val sessionId: String? = null,
    private val mobileToken: String? = null,
    private val entrypoint: String? = null,
    private val entrypointVersion: String? = null
) {
    /**
     * Fire-and-forget: the caller returns as soon as the coroutine is launched. Network failures
     * such as UnknownHostException and every other Exception are printed and dropped, so a failed
     * send is never retried or reported back.
     */
    internal fun logDispatch(event: AnalyticsEventData, properties: CafPropertiesBase) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                cafAnalyticsService.sendEvent(event, properties)
            } catch (e: UnknownHostException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The lock is held only while the coroutine is launched; the merging and dispatch below run
     * afterwards on an IO thread outside it.
     */
    @Synchronized
    fun logEvent(event: AnalyticsEventData, properties: CafPropertiesBase) {
        CoroutineScope(Dispatchers.IO).launch {
            val requestParams = defaultRequestParams
            // Rebuild the properties with the default request parameters merged into their own
            val modifiedProperties: CafPropertiesBase = when (properties) {
                    is CafGenericProperties -> {
                        // Map.plus lets the right-hand map win on duplicate keys, so defaults
                        // override the event's own values. For example, {mobileToken=a, x=1} plus
                        // defaults with mobileToken=t gives {mobileToken=t, x=1}. If the event's
                        // requestParams is null, the safe call yields null and the defaults are
                        // not added.
                        val updatedRequestParams = properties.requestParams?.plus(requestParams)
                        CafGenericProperties(null, updatedRequestParams)
                    }

                    is CafApiResponseProperties -> {
                        val updatedRequestParams = properties.requestParams?.plus(requestParams)
                        CafApiResponseProperties(
                            properties.apiEndpoint,
                            properties.responseCode,
                            properties.responseTime,
                            properties.responseData,
                            updatedRequestParams,
                            null
                        )
                    }

                    is CafFingerPrintProperties -> {
                        val updatedRequestParams = properties.requestParams?.plus(requestParams)
                        CafFingerPrintProperties(
                            properties.requestId,
                            properties.visitorId,
                            requestBody = null,
                            requestParams = updatedRequestParams
                        )
                    }

                    is CafSDKResultProperties -> {
                        val updatedRequestParams = properties.requestParams?.plus(requestParams)
                        CafSDKResultProperties(
                            properties.result,
                            requestBody = null,
                            requestParams = updatedRequestParams
                        )
                    }
                    is CafSDKConfigurationProperties -> {
                        val updatedRequestParams = properties.requestParams?.plus(requestParams)
                        CafSDKConfigurationProperties(updatedRequestParams)
                    }

                    is MemoryInfoProperties -> {
                        val updatedRequestParams = properties.requestParams?.plus(requestParams)
                        MemoryInfoProperties(
                            properties.memoryUsedInMB,
                            properties.freeMemoryInMB,
                            requestBody = null,
                            requestParams = updatedRequestParams
                        )
                    }

                    else -> {
                        // Property types not matched above, such as app-identified or
                        // device-identified properties, take their params from getAttributes() and
                        // are re-sent as CafGenericProperties.
                        val updatedRequestParams = properties.getAttributes()?.plus(requestParams)
                        CafGenericProperties(null, updatedRequestParams)
                    }
            }
            // A configured stage goes to the overload that passes it to the service; otherwise the
            // stage-less overload is used.
            stage?.let {
                logDispatch(it, event, modifiedProperties)
            } ?: logDispatch(event, modifiedProperties)
        }
    }

    /**
     * Same error handling as the stage-less overload; only the extra stage argument to sendEvent
     * differs.
     */
    internal fun logDispatch(stage: CafStage, event: AnalyticsEventData, properties: CafPropertiesBase) {
        CoroutineScope(Dispatchers.IO).launch {
            try{
                cafAnalyticsService.sendEvent(stage, event, properties)
            } catch (e: UnknownHostException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the event with the default params as its only payload.
     */
    @Synchronized
    fun logEvent(event: AnalyticsEventData) {
        CoroutineScope(Dispatchers.IO).launch {
            val requestParams = defaultRequestParams
            stage?.let {
                logDispatch(it, event, CafGenericProperties(null, requestParams))
            } ?: logDispatch(event, CafGenericProperties(null, requestParams))
        }
    }

    /**
     * Recomputed on every read, so it always reflects the current constructor values. An enum
     * entry named DEV would give sdkEnvironment=dev.
     */
    private val defaultRequestParams: Map<String, String>
        get() = mapOf(
            MOBILE_TOKEN to (mobileToken ?: ""),
            ENTRYPOINT to (entrypoint ?: ""),
            ENTRYPOINT_VERSION to (entrypointVersion ?: ""),
            SDK_ENVIRONMENT to stage?.name?.lowercase().toString()
        )

    /**
     * For "android.permission.CAMERA" this returns "CAMERA"; a string with no dot is returned
     * whole.
     */
    private fun getLastWordOfPermission(permission: String): String {
        return permission.split(".").last()
    }

    /**
     * Defaults are placed here and merged again in logEvent with the same keys and values. The
     * send passes through three launched coroutines: this one, logEvent's, and logDispatch's.
     */
    @Synchronized
    fun logApiResponseEvent(apiEndpoint: String, responseCode: String, responseTime: String, responseData: String) {
        CoroutineScope(Dispatchers.IO).launch {
            logEvent(AnalyticsEventData.API_RESPONSE, CafApiResponseProperties(apiEndpoint, responseCode, responseTime, responseData, defaultRequestParams, null))
        }
    }

    /**
     * CafAppIdentifiedProperties has no branch in logEvent's when, so it reaches the else branch
     * and is sent as generic properties built from getAttributes().
     */
    @Synchronized
    fun logAppIdentifiedEvent(appName: String, appVersion: String) {
        CoroutineScope(Dispatchers.IO).launch {
            logEvent(AnalyticsEventData.APP_IDENTIFIED, CafAppIdentifiedProperties(appName, appVersion, requestBody = null, requestParams = defaultRequestParams))
        }
    }

    /**
     * Like the app-identified event, this falls to logEvent's else branch.
     */
    @Synchronized
    fun logDeviceIdentifiedEvent(deviceId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            logEvent(AnalyticsEventData.DEVICE_IDENTIFIED, CafDeviceIdentifiedProperties(deviceId, null, defaultRequestParams))
        }
    }
    @Synchronized
    fun logMemoryDeviceInfo(memoryUsedInMB: String, freeMemoryInMB: String) {
        CoroutineScope(Dispatchers.IO).launch {
            logEvent(AnalyticsEventData.MEMORY_INFO, MemoryInfoProperties(memoryUsedInMB, freeMemoryInMB, requestBody = null, requestParams = defaultRequestParams))
        }
    }

    /**
     * Pairs each permission with the grant result at the same index, so grantResults must be at
     * least as long as permissions or indexing throws. Events go through CafAnalytics.logEvent
     * rather than this instance's logEvent.
     */
    fun logPermissionsEvent(permissions: Array<String>, grantResults: IntArray) {
        if (permissions.isEmpty()) return
        for (i in permissions.indices) {
            // Blank entries produce no event but still consume their grant result index.
            if (permissions[i].isEmpty()) continue
            val permissionName = getLastWordOfPermission(permissions[i])
            // Any value other than PERMISSION_GRANTED, including a denial, is reported as "false".
            val granted = grantResults[i] == PackageManager.PERMISSION_GRANTED
            // sessionId.toString() yields "null" when no session id was given. Defaults are
            // appended last, so they would win on a key clash.
            val requestParams = mapOf(
                PERMISSION_NAME to permissionName,
                PERMISSION_GRANTED to granted.toString(),
                SESSION_ID to sessionId.toString(),
            ) + defaultRequestParams
            CafAnalytics.logEvent(AnalyticsEventData.PERMISSION_REQUESTED, CafGenericProperties(null, requestParams))
        }
    }

    /**
     * A missing FIRST_OPEN key reads as true, so the first call for a given prefs file sends
     * FIRST_OPEN and stores false. Later calls send START_SDK.
     */
    @Synchronized
    fun logStartSdkEvent(context: Context, sharedPrefsName: String) {
        val sharedPreferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE)
        if (sharedPreferences.getBoolean(FIRST_OPEN, true)) {
            logEvent(AnalyticsEventData.FIRST_OPEN, CafGenericProperties(null, defaultRequestParams))
            // apply() writes asynchronously. The event is already queued before the flag is saved,
            // so two calls made before the write lands could both report FIRST_OPEN.
            sharedPreferences.edit()?.putBoolean(FIRST_OPEN, false)?.apply()
        } else {
            logEvent(AnalyticsEventData.START_SDK, CafGenericProperties(null, defaultRequestParams))
        }
    }

    companion object {
        private const val MOBILE_TOKEN = "mobileToken"
        private const val ENTRYPOINT = "entrypoint"
        private const val ENTRYPOINT_VERSION = "entrypointVersion"
        private const val SDK_ENVIRONMENT = "sdkEnvironment"
        private const val PERMISSION_NAME = "permission_name"
        private const val PERMISSION_GRANTED = "permission_granted"
        private const val SESSION_ID = "session_id"
        private const val FIRST_OPEN = "firstOpen"
        private const val BUILDER = "builder"


        /**
         * CafStage.valueOf throws IllegalArgumentException unless the stage text exactly matches
         * an enum entry name, case included. The same parsed stage goes to both the service and
         * the dispatcher.
         */
        fun initAnalytics(
            stage: String,
            sessionId: String,
            platform: CafSdkPlatform,
            mobileToken: String,
            entrypoint: String? = null,
            entrypointVersion: String? = null,
            personId: String?,
            sdkName: String,
            sdkVersion: String
        ): CafAnalyticsDispatcher {
            return CafAnalyticsDispatcher(
                CafAnalyticsModule.provideCafAnalytics(
                    sessionId,
                    platform,
                    CafStage.valueOf(stage),
                    mobileToken,
                    personId,
                    sdkName,
                    sdkVersion
                ),
                CafStage.valueOf(stage),
                sessionId,
                mobileToken,
                entrypoint,
                entrypointVersion
            )
        }

        /**
         * Convenience overload that leaves entrypoint and entrypointVersion null, so both are sent
         * as empty strings.
         */
        fun initAnalytics(
            stage: String,
            sessionId: String,
            platform: CafSdkPlatform,
            mobileToken: String,
            personId: String?,
            sdkName: String,
            sdkVersion: String
        ): CafAnalyticsDispatcher {
            return initAnalytics(
                stage, sessionId, platform, mobileToken, null, null, personId, sdkName, sdkVersion
            )
        }
    }
}
