/*
 * Sends crash reports and analytics events for an SDK, each gated by a remote on/off flag for its
 * channel. Construction writes the session values into SessionParser, while the flags are fetched
 * lazily on first use and cached in nullable fields for the life of the instance. reportCrash and
 * trackEvent share one Mutex, so the flag lookup, an optional identify call and the POST of one
 * call finish before another call's steps begin. Each payload carries sdk_name and sdk_version and
 * targets the environment derived from stage, falling back to PROD. Errors are caught and printed
 * rather than thrown; only reportCrash reports its outcome, through a callback.
 */
package app.telemetry

import app.analytics.AnalyticsEventData
import app.analytics.EventName
import app.analytics.Platform
import app.analytics.TelemetryChannel
import app.api.ApiEndpoints
import app.api.EventRequest
import app.api.FeatureToggleRequest
import app.api.HttpMethod
import app.client.ApiClient
import app.features.FeatureFlagResponse
import app.http.Environment2
import app.http.HttpHelper
import app.properties.CrashlyticsProperties
import app.properties.PropertiesBase
import app.serialization.SerializerModules
import app.session.SessionParser
import app.support.util.CoreUtils
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import model.events.AnalyticsEventPayload
import model.events.CrashlyticsEvent
import model.events.IdentifyEvent

/**
 * userId is the only nullable parameter; the other values are kept for building requests, or only
 * handed to SessionParser in init.
 */
internal class TelemetryClient(
    sessionId: String,
    platform: Platform,
    private val stage: String,
    clientId: String,
    private val mobileToken: String,
    userId: String?,
    private val sdkName: String,
    private val sdkVersion: String
) {
    internal val userId: String
    /**
     * Null means the flag has not been fetched yet; once set, it is never fetched again by this
     * instance.
     */
    private var crashlyticsEnabled: Boolean? = null
    private var analyticsEnabled: Boolean? = null
    private val httpClient = ApiClient(HttpHelper)
    /**
     * kotlinx Mutex is not reentrant, so code running under it, such as identify, must not lock it
     * again.
     */
    private val mutex = Mutex()

    internal companion object {
        private const val FIREBASE_BASE_URL =
            "https://firestore.googleapis.com/v1/projects/YOUR_PROJECT_ID/databases/(default)/documents/"
    }

    init {
        // A blank or missing user id falls back to the session id.
        this.userId = if (userId.isNullOrBlank()) sessionId else userId
        // These values are assigned through the type name, so all instances share them and the
        // most recently constructed client wins.
        SessionParser.platform = platform.name.lowercase()
        SessionParser.clientId = clientId
        SessionParser.personId = this.userId
        SessionParser.sessionId = sessionId
    }

    /**
     * Issues a GET for feature_toggle/<toggleId> against the base URL, decodes the body as
     * FeatureFlagResponse and returns fields.enabled.booleanValue; network or decoding errors
     * propagate to the caller, which wraps them in runCatching.
     */
    private suspend fun fetchFeatureToggle(channel: TelemetryChannel): Boolean {
        val response =
            httpClient.execute(
                FeatureToggleRequest(
                    stage = ApiEndpoints.featureToggleStage,
                    baseUrl = FIREBASE_BASE_URL,
                    method = HttpMethod.GET,
                    path = "feature_toggle/${channel.toggleId}",
                    null
                )
            )
        // A null body becomes an empty string, which fails decoding with an exception instead of a
        // null error.
        val text = response.body.orEmpty()
        val parsed =
            SerializerModules.json.decodeFromString(
                FeatureFlagResponse.serializer(),
                text
            )
        return parsed.fields.enabled.booleanValue
    }

    private suspend fun isEnabled(channel: TelemetryChannel): Boolean {
        return when (channel) {
            TelemetryChannel.CRASHLYTICS -> {
                // If fetchFeatureToggle throws, also never runs and the field stays null, so the
                // next report retries the fetch; after a successful fetch returns true, later
                // calls reuse it without any network request.
                crashlyticsEnabled ?: fetchFeatureToggle(channel).also { crashlyticsEnabled = it }
            }

            TelemetryChannel.ANALYTICS -> {
                analyticsEnabled ?: fetchFeatureToggle(channel).also { analyticsEnabled = it }
            }
        }
    }

    suspend fun reportCrash(stackTrace: String, onComplete: (Boolean) -> Unit) {
        // Shares the mutex with trackEvent, so only one report is sent at a time.
        mutex.withLock {
            // Early out if crash reporting is disabled
            if (!runCatching { isEnabled(TelemetryChannel.CRASHLYTICS) }.getOrDefault(false)) {
                onComplete(false)
                return@withLock
            }
            val result =
                runCatching {
                    val event =
                        CrashlyticsEvent(
                            personId = userId,
                            event = AnalyticsEventData.CRASH,
                            eventType = AnalyticsEventData.CRASH.eventType,
                            properties =
                                CrashlyticsProperties(
                                    stackTrace = stackTrace,
                                    requestParams =
                                        mapOf("sdk_name" to sdkName, "sdk_version" to sdkVersion)
                                )
                        )

                    httpClient.execute(
                        EventRequest(
                            url = EventName.CRASHLYTICS.path(),
                            env = Environment2.fromStage(stage)
                                ?: Environment2.PROD,
                            mobileToken = mobileToken,
                            eventData = event.toJsonString()
                        )
                    )
                }

            // Together with the next two statements this calls onComplete exactly once: true when
            // the request completed without throwing, false when building or sending it failed.
            result.onFailure { it.printStackTrace() }
            result.onSuccess { onComplete(true) }
            if (result.isFailure) {
                onComplete(false)
            }
        }
    }

    /**
     * Has no callback: a disabled channel returns silently and failures are only printed.
     */
    suspend fun trackEvent(data: AnalyticsEventData, properties: PropertiesBase) {
        // Lock for atomicity: ensures isEnabled(), identify() and the actual POST
        // for analytics are executed as a single critical section.
        mutex.withLock {
            val result =
                runCatching {
                    // runCatching is inline, so this return leaves the whole withLock block and
                    // skips the send without counting as a failure.
                    if (!isEnabled(TelemetryChannel.ANALYTICS)) return@withLock
                    // Only START_SDK and FIRST_OPEN are preceded by an identify request; it runs
                    // inside the same runCatching, so if identify throws, the event itself is not
                    // sent.
                    if (data.eventName() == AnalyticsEventData.START_SDK.eventName() ||
                        data.eventName() == AnalyticsEventData.FIRST_OPEN.eventName()
                    ) {
                        identify()
                    }
                    val payloadObj =
                        AnalyticsEventPayload(
                            personId = userId,
                            event = data,
                            eventType = data.eventType,
                            properties =
                                CoreUtils.copyWithAttributes(
                                    properties,
                                    mapOf(
                                        "sdk_name" to sdkName,
                                        "sdk_version" to sdkVersion
                                    )
                                )
                        )

                    httpClient.execute(
                        EventRequest(
                            url = EventName.TRACK_ANALYTICS.path(),
                            env = Environment2.fromStage(stage)
                                ?: Environment2.PROD,
                            mobileToken = mobileToken,
                            eventData = payloadObj.toJsonString()
                        )
                    )
                }
            result.onFailure { it.printStackTrace() }
        }
    }

    /**
     * Called only from trackEvent while the mutex is held; it builds the JSON by hand instead of
     * sending the serialized IdentifyEvent directly.
     */
    private suspend fun identify() {
        val identifyEvent =
            IdentifyEvent(
                personId = userId,
                event = AnalyticsEventData.IDENTIFY,
                eventType = AnalyticsEventData.IDENTIFY.eventType
            )
        val event: AnalyticsEventData = identifyEvent.event
        val eventName = EventName.IDENTIFY_ANALYTICS.path()

        val propsObject = identifyEvent.properties.toJsonObject()
        val base =
            SerializerModules.json.encodeToJsonElement(
                    IdentifyEvent.serializer(),
                    identifyEvent
                )
                .jsonObject
        // JsonObject is read-only, so its entries are copied into a mutable map before three keys
        // are overwritten.
        val mutableBase = base.toMutableMap()
        // Replaces the serialized properties with the object produced by the properties' own
        // toJsonObject.
        mutableBase["properties"] = propsObject
        // The event is sent as its eventName() string, the same value trackEvent compares against.
        mutableBase["event"] = JsonPrimitive(event.eventName())
        // "eventType" is an enum in the model; it is sent as its lowercase name.
        mutableBase["eventType"] = JsonPrimitive(identifyEvent.eventType.name.lowercase())

        // The overwritten map goes through CoreUtils.toJsonObjectExcludingType, and its result is
        // the object that gets serialized and sent.
        val filteredBase = CoreUtils.toJsonObjectExcludingType(mutableBase)

        val data =
            SerializerModules.json.encodeToString(
                JsonObject.Companion.serializer(),
                filteredBase
            )

        // No lock is taken here because the caller already holds the non-reentrant mutex, and
        // locking again would suspend forever.
        httpClient.execute(
            EventRequest(
                url = eventName,
                env = Environment2.fromStage(stage)
                    ?: Environment2.PROD,
                mobileToken = mobileToken,
                eventData = data
            )
        )
    }
}
