/*
 * Collects SDK analytics events and forwards them to one CafAnalyticsDispatcher held in shared
 * object state. initAnalytics must run first: it stores the session, token, entrypoint and stage
 * values and builds the dispatcher, and until then each log call finds no dispatcher and sends
 * nothing. Every public log method ends in logEvent, which launches a coroutine on the IO
 * dispatcher, merges the current default request parameters into the event's properties and
 * dispatches, passing the stage when one is set. release drops the dispatcher, so later events go
 * nowhere until initAnalytics builds another.
 */
package io.caf.sdk.common.analytics

import events.AnalyticsEventData
import android.content.Context
import android.content.pm.PackageManager
import app.properties.CafAppIdentifiedProperties
import app.properties.CafApiResponseProperties
import eventproperties.CafDeviceIdentifiedProperties
import eventproperties.CafGenericProperties
import app.properties.CafPropertiesBase
import app.properties.CafSDKConfigurationProperties
import app.properties.CafSDKResultProperties
import eventproperties.CafTwoValueProperties
import io.caf.sdk.common.analytics.di.CafAnalyticsModule
import io.caf.sdk.common.jvmshared.constants.CafStage
import io.caf.sdk.common.jvmshared.enums.CafSdkPlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

object CafAnalytics {
    /**
     * Set by initAnalytics; of the methods here only logPermissionsEvent reads it, as session_id.
     */
    private var sessionId = ""
    private var mobileToken: String? = null
    private var entrypoint: String? = null
    private var entrypointVersion: String? = null
    /**
     * Null until initAnalytics; while null, events use the logDispatch overload without a stage,
     * and sdkEnvironment becomes the text "null".
     */
    private var stage: CafStage? = null
    /**
     * Built once by initAnalytics and reused after that; null before then and after release, when
     * the safe calls below drop the event.
     */
    private var instance: CafAnalyticsDispatcher? = null

    /**
     * Read when defaults are built, so events built after setProvider carry the new value.
     */
    private var provider: String? = null

    private const val MOBILE_TOKEN = "mobileToken"
    private const val ENTRYPOINT = "entrypoint"
    private const val ENTRYPOINT_VERSION = "entrypointVersion"
    private const val BUILDER = "builder"
    private const val FIRST_OPEN = "firstOpen"

    private const val SDK_ENVIRONMENT = "sdkEnvironment"
    private const val PROVIDER = "provider"

    private const val PERMISSION_NAME = "permission_name"
    private const val PERMISSION_GRANTED = "permission_granted"
    private const val SESSION_ID = "session_id"

    @JvmStatic
    @Synchronized
    fun logEvent(event: AnalyticsEventData, properties: CafPropertiesBase) {
        // @Synchronized only covers launching the coroutine; the body runs later on an IO thread,
        // so the defaults it reads reflect state at that moment, not at the call.
        CoroutineScope(IO).launch {
            val eventProperties = getDefaultRequestParams()
            // Copies the given properties with the default request params merged in
            val newProps = when (properties) {
                is CafGenericProperties -> {
                    // Map plus lets the right-hand map win, so a default such as mobileToken
                    // replaces a caller value under the same key; if requestParams is null the
                    // result stays null and no defaults are added.
                    CafGenericProperties(
                        null,
                        properties.requestParams?.plus(eventProperties)
                    )
                }
                is CafApiResponseProperties -> {
                    // Only the API fields and the merged params are carried over; the last
                    // argument is passed as null.
                    CafApiResponseProperties(
                        properties.apiEndpoint,
                        properties.responseCode,
                        properties.responseTime,
                        properties.responseData,
                        properties.requestParams?.plus(eventProperties),
                        null
                    )
                }
                is CafTwoValueProperties -> {
                    CafTwoValueProperties(
                        properties.firstValue,
                        properties.secondValue,
                        null,
                        properties.requestParams?.plus(eventProperties)
                    )
                }
                is CafSDKResultProperties -> {
                    CafSDKResultProperties(
                        properties.result,
                        requestBody = null,
                        requestParams = properties.requestParams?.plus(eventProperties)
                    )
                }
                is CafSDKConfigurationProperties -> {
                    CafSDKConfigurationProperties(
                        properties.requestParams?.plus(eventProperties)
                    )
                }
                else -> {
                    // Any type not matched above is rebuilt as generic properties from its
                    // getAttributes() map, so the dispatcher never sees its own type.
                    CafGenericProperties(
                        null,
                        properties.getAttributes()?.plus(eventProperties)
                    )
                }
            }
            // With a stage the stage-taking overload is used; otherwise the elvis branch calls the
            // overload without it.
            stage?.let {
                instance?.logDispatch(
                    it,
                    event,
                    newProps
                )
            }
                ?: instance?.logDispatch(event, newProps)
        }
    }

    /**
     * Same path as the other overload, with only the default parameters as properties, built
     * inside the coroutine.
     */
    @JvmStatic
    @Synchronized
    fun logEvent(event: AnalyticsEventData) {
        CoroutineScope(IO).launch {
            stage?.let {
                instance?.logDispatch(
                    it,
                    event,
                    CafGenericProperties(
                        null,
                        getDefaultRequestParams()
                    )
                )
            } ?: instance?.logDispatch(
                event, CafGenericProperties(
                    null,
                    getDefaultRequestParams()
                )
            )
        }
    }

    /**
     * Null fields become empty strings, except stage: PROD gives "prod", and a null stage gives
     * the text "null" because toString is called on a null String?.
     */
    private fun getDefaultRequestParams(): Map<String, String> {
        return mapOf(
            MOBILE_TOKEN to mobileToken.orEmpty(),
            ENTRYPOINT to entrypoint.orEmpty(),
            ENTRYPOINT_VERSION to entrypointVersion.orEmpty(),
            SDK_ENVIRONMENT to stage?.name?.lowercase().toString(),
            PROVIDER to provider.orEmpty()
        )
    }

    /**
     * For "android.permission.CAMERA" this returns "CAMERA"; a name with no dot comes back whole.
     */
    private fun getLastWordOfPermission(permission: String): String {
        return permission.split(".").last()
    }

    @JvmStatic
    @Synchronized
    fun logApiResponseEvent(apiEndpoint: String, responseCode: String, responseTime: String, responseData: String) {
        // Launches a coroutine that calls logEvent, which launches a second one; defaults are
        // taken here and again in logEvent, and the later snapshot wins on each key.
        CoroutineScope(IO).launch {
            logEvent(
                AnalyticsEventData.API_RESPONSE,
                CafApiResponseProperties(
                    apiEndpoint,
                    responseCode,
                    responseTime,
                    responseData,
                    getDefaultRequestParams(),
                    null
                )
            )
        }
    }

    @JvmStatic
    @Synchronized
    fun logAppIdentifiedEvent(appName: String, appVersion: String) {
        // Takes the same double-launch path as logApiResponseEvent.
        CoroutineScope(IO).launch {
            logEvent(
                AnalyticsEventData.APP_IDENTIFIED,
                CafAppIdentifiedProperties(appName, appVersion, requestBody = null, requestParams = getDefaultRequestParams())
            )
        }
    }

    @JvmStatic
    @Synchronized
    fun logDeviceIdentifiedEvent(deviceId: String) {
        CoroutineScope(IO).launch {
            logEvent(
                AnalyticsEventData.DEVICE_IDENTIFIED,
                CafDeviceIdentifiedProperties(deviceId, null, getDefaultRequestParams())
            )
        }
    }

    @JvmStatic
    @Synchronized
    fun logStartSdkEvent(context: Context, sharedPrefsName: String) {
        // The preference read runs on the caller's thread, so the first-open check happens at call
        // time rather than in a coroutine.
        val sharedPrefs = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE)
        // A missing key counts as a first open.
        val isFirstOpen = sharedPrefs.getBoolean(FIRST_OPEN, true)

        if (isFirstOpen) {
            logEvent(AnalyticsEventData.FIRST_OPEN, CafGenericProperties(null, getDefaultRequestParams()))
            // apply stores the flag asynchronously; once stored, later calls with the same
            // preferences name log START_SDK instead.
            sharedPrefs.edit()?.putBoolean(FIRST_OPEN, false)?.apply()
        } else {
            logEvent(AnalyticsEventData.START_SDK, CafGenericProperties(null, getDefaultRequestParams()))
        }
    }

    @JvmStatic
    @Synchronized
    fun release() {
        // Only the dispatcher is dropped; token, stage and provider remain and are reused if
        // initAnalytics runs again.
        instance = null
    }

    fun getProvider(): String? {
        return provider
    }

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
        // These are assigned before valueOf, so an unknown stage string throws
        // IllegalArgumentException after they have already changed.
        this.sessionId = sessionId
        this.mobileToken = mobileToken
        this.entrypoint = entrypoint
        this.entrypointVersion = entrypointVersion
        // The string must match a CafStage constant name exactly, e.g. "PROD"; any other case also
        // throws.
        this.stage = CafStage.valueOf(stage)
        // An existing dispatcher is kept, so a second call updates the default parameters but not
        // the session, platform, person or SDK values it was built with.
        if (instance == null)
            instance = CafAnalyticsDispatcher(
                CafAnalyticsModule.provideCafAnalytics(
                    sessionId,
                    platform,
                    this.stage ?: CafStage.PROD,
                    mobileToken,
                    personId,
                    sdkName,
                    sdkVersion
                )
            )
        return instance!!
    }

    fun logPermissionsEvent(permissions: Array<out String>, grantResults: IntArray) {
        if (permissions.isEmpty()) return
        for (i in permissions.indices) {
            val permission = permissions[i]
            // An empty name produces no event, and its grant result is ignored.
            if (permission.isEmpty()) {
                continue
            }
            // grantResults must be at least as long as permissions; a shorter array throws
            // ArrayIndexOutOfBoundsException here.
            val isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED
            val defaultRequestParams = getDefaultRequestParams()
            // Example: a granted "android.permission.CAMERA" yields permission_name "CAMERA" and
            // permission_granted "true", plus session_id and the defaults, which logEvent merges
            // once more.
            val properties = mapOf(
                PERMISSION_NAME to getLastWordOfPermission(permission),
                PERMISSION_GRANTED to isGranted.toString(),
                SESSION_ID to sessionId
            ).plus(defaultRequestParams)
            // Each non-empty permission gets its own event and coroutine, so their dispatch order
            // is not fixed.
            logEvent(AnalyticsEventData.PERMISSION_REQUESTED, CafGenericProperties(null, properties))
        }
    }

    fun setProvider(provider: String) {
        // Coroutines already launched but not yet run also pick up this value, since defaults are
        // read when they run.
        CafAnalytics.provider = provider
    }
}
