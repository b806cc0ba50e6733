/*
 * Runs one of many unrelated deferred jobs, chosen by an integer kind fixed at construction, with
 * the payload cast in run() to whatever type that branch expects. Many branches just forward the
 * payload to one method on its own type. Others do the work inline: flushing upload batch files,
 * releasing a video surface, collecting device and network details into an event store, guarded
 * flushes of app events and user data, a traced measure-and-layout pass, and finishing a camera
 * close. Kind 27 runs the private transformer, which turns an event request's parameters into
 * Conversions API event maps, queues them in a shared list capped at 1000, then takes up to 10 and
 * POSTs them as JSON while logging a copy with the key masked.
 */
package com.jallelor.sdk.core.char_

import analytics.EventRequest
import analytics.LogBehavior
import analytics.RequestBatch
import appevents.EventQueue
import appevents.FlushReason
import appevents.UserDataCache
import batching.BatchFileOrchestrator
import callbacks.ResponseHandler
import capi.AppEventField
import capi.AppEventType
import capi.CapiWebRequests
import capi.ConversionsTransformer
import capi.CustomEventKey
import capi.CustomEventSection
import channel.ChannelHandler
import checks.Checks
import common.PortChecker
import common.StringBuilderUtils
import sdk.LifecycleCore as SdkCore
import deferred.DeferredAction
import deferred.DeferredRunner
import executor.TaskExecutor
import guards.StateChecks
import helpers.StringJoin
import logs.SdkLog
import model.DeviceInfo
import model.UserAgentInfo
import names.FieldNames
import queue.QueuedTask
import reason.ProcessingReason
import safety.CrashGuard
import sessions.SessionTask
import storage.FileOrchestrator
import store.EventStore
import camera2.Camera2CameraImpl as CameraController
import support.MessageFormatter
import telemetry.DeviceInfoCollector
import text.BuilderFactory
import ui.HoverEventView
import ui.LayoutOwnerView
import upload.FileProcessor
import video.VideoSurfaceManager

import android.app.Application
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Trace
import android.util.Log

import com.datadog.android.rum.internal.domain.scope.RumRawEvent
import com.datadog.android.rum.internal.monitor.DatadogRumMonitor
import com.optimove.android.main.sdk_configs.ConfigsFetcher

import io.caf.sdk.caffaceliveness.providers.facetec.capture.presentation.CafFaceLivenessCaptureActivity
import io.caf.sdk.designsystem.components.step.CafStepsListView
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.q_2
import io.flutter.plugins.webviewflutter.InstanceManager
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.blocks.views.VideoPreviewView

import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.net.UnknownHostException
import java.nio.ByteOrder
import java.util.Collections
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Both fields are read-only, and run() may be called more than once. Any kind not matched by 0
 * through 28 falls into the camera branch, so an unexpected kind with a non-camera payload fails
 * at that branch's cast.
 */
public class b_2(payload: Any?, kind: Int) : Runnable {

    /**
     * Selects the branch of run(). Values 0 to 28 each have their own case, and every other value
     * is handled as the camera close-completion case.
     */
    @JvmField
    val a: Int = kind

    /**
     * Payload for the selected branch. Its runtime type must match what that branch casts it to,
     * for example a FlushReason for kind 22 or an EventRequest for kind 27.
     */
    @JvmField
    val b: Any? = payload

    /**
     * Stores the string array as the payload and fixes the kind at 10, so run() takes the kind-10
     * branch. The Checks argument is not kept by the instance.
     */
    constructor(checks: Checks, tables: Array<String>) : this(tables, 10)

    // Transforms the graph request into Conversions API events and posts a batch of them.
    private fun a() {
        val request = b as EventRequest
        // Work is done only when the path splits on '/' into exactly two segments:
        // "app/activities" passes, while "a/b/c" or a null path falls through to the
        // developer-error log at the end.
        val pathComponents = request.graphPath?.split("/")
        val developerErrors = LogBehavior.DEVELOPER_ERRORS
        if (pathComponents != null && pathComponents.size == 2) {
            // Reading the credentials throws UninitializedPropertyAccessException until they are
            // set. In that case the method logs and returns before touching the shared queue, so
            // nothing is queued or sent.
            val url = try {
                CapiWebRequests.credentials.baseUrl + "/capi/" + CapiWebRequests.credentials.datasetId + "/events"
            } catch (e: UninitializedPropertyAccessException) {
                StringBuilderUtils.log(
                    developerErrors, "CAPITransformerWebRequests",
                    "\n Credentials not initialized Error when logging: \n%s", e
                )
                return
            }
            val parameters = request.parameters
            val appEvents = LogBehavior.APP_EVENTS
            // Stays null unless the parameters describe an install or custom-events request that
            // yields events; while it is null, the shared queue and the network are left
            // untouched.
            var events: List<Map<String, Any>>? = null
            if (parameters != null) {
                val params = PortChecker.toMap(parameters).toMutableMap()
                // Adds the custom events under the same key the routing loop checks for, so they
                // are parsed along with the ordinary parameters.
                params["custom_events"] = request.customEvents as Any

                // Builds a key : value dump, one entry per line using the system line separator,
                // only for the app-events log.
                val sb = StringBuilder()
                for (key in params.keys) {
                    sb.append(key)
                    sb.append(" : ")
                    sb.append(params[key])
                    sb.append(System.getProperty("line.separator"))
                }
                StringBuilderUtils.log(appEvents, "CAPITransformerWebRequests", "\nGraph Request data: \n\n%s \n\n", sb)

                val userData = LinkedHashMap<String, Any>()
                val appData = LinkedHashMap<String, Any>()
                val customEvents = ArrayList<Map<String, Any>>()
                val restOfData = LinkedHashMap<String, Any>()
                // The event parameter must be present and a String, or the cast fails. Only the
                // two literal names below produce events; any other name becomes OTHER, and events
                // stays null.
                val eventName = params["event"] as String
                val eventType = if (eventName == "MOBILE_APP_INSTALL") {
                    AppEventType.MOBILE_APP_INSTALL
                } else if (eventName == "CUSTOM_APP_EVENTS") {
                    AppEventType.CUSTOM
                } else {
                    AppEventType.OTHER
                }

                // Routes each parameter by key. Known top-level fields go to user or app data
                // according to their mapping section. Unknown keys are either the custom-events
                // JSON or a data-processing option; everything else is dropped.
                if (eventType != AppEventType.OTHER) {
                    for ((key, value) in params) {
                        // Linear search over all field values for one whose raw value equals the
                        // key; a key with no match takes the unknown-key path below.
                        val field = AppEventField.values().firstOrNull { it.rawValue == key }
                        if (field != null) {
                            val mapping = ConversionsTransformer.topLevelMappings[field]
                            if (mapping != null) {
                                // Section ordinal 0 routes to user data and ordinal 1 to app data;
                                // other ordinals are ignored. In both cases, a zero target field
                                // means the value is skipped.
                                val ordinal = mapping.section.ordinal
                                if (ordinal != 0) {
                                    if (ordinal == 1) {
                                        val appMapping = ConversionsTransformer.topLevelMappings[field]
                                        if (appMapping != null) {
                                            val targetField = appMapping.targetField
                                            if (targetField != 0) {
                                                appData[FieldNames.nameOf(targetField)] = value
                                            }
                                        }
                                    }
                                } else if (field == AppEventField.USER_DATA) {
                                    try {
                                        val userDataJson = value as String
                                        userData.putAll(PortChecker.toMap(JSONObject(userDataJson)))
                                    } catch (e: JSONException) {
                                        StringBuilderUtils.log(
                                            appEvents, "AppEventsConversionsAPITransformer",
                                            "\n transformEvents JSONException: \n%s\n%s", value, e
                                        )
                                    }
                                } else {
                                    val userMapping = ConversionsTransformer.topLevelMappings[field]
                                    if (userMapping != null) {
                                        val targetField = userMapping.targetField
                                        if (targetField != 0) {
                                            userData[FieldNames.nameOf(targetField)] = value
                                        }
                                    }
                                }
                            }
                        } else {
                            // The custom-events parsing runs only for CUSTOM requests whose
                            // custom_events value is a String. Every other unknown key is checked
                            // against the three data-processing option names.
                            val isCustomEvents = key == "custom_events"
                            val isString = value is String
                            if (eventType != AppEventType.CUSTOM || !isCustomEvents || !isString) {
                                // only data processing option keys are passed through
                                var option = 0
                                // Each candidate must be 1, 2 or 3, since any other value throws
                                // in the mapping. A key equal to one of the option names keeps its
                                // value in restOfData; otherwise option stays 0 and the key is
                                // dropped.
                                for (candidate in MessageFormatter.values(3)) {
                                    val optionKey = when (candidate) {
                                        1 -> "data_processing_options"
                                        2 -> "data_processing_options_country"
                                        3 -> "data_processing_options_state"
                                        else -> throw NullPointerException()
                                    }
                                    if (optionKey == key) {
                                        option = candidate
                                        break
                                    }
                                }
                                if (option != 0) {
                                    restOfData[key] = value
                                }
                            } else {
                                // Parses a JSON array whose elements are JSON object strings. If
                                // any element fails, parsed is false and the whole array is
                                // discarded, even though earlier elements were already added to
                                // parsedEvents.
                                val appEventsJson = value as String
                                val parsedEvents = ArrayList<Map<String, Any>>()
                                var transformed: ArrayList<Map<String, Any>>? = null
                                val parsed = try {
                                    for (eventJson in PortChecker.toStringList(JSONArray(appEventsJson))) {
                                        parsedEvents.add(PortChecker.toMap(JSONObject(eventJson)))
                                    }
                                    true
                                } catch (e: JSONException) {
                                    StringBuilderUtils.log(
                                        appEvents, "AppEventsConversionsAPITransformer",
                                        "\n transformEvents JSONException: \n%s\n%s", appEventsJson, e
                                    )
                                    false
                                }
                                if (parsed && parsedEvents.isNotEmpty()) {
                                    val result = ArrayList<Map<String, Any>>()
                                    // Each parsed event becomes one output map. Keys without a
                                    // known CustomEventKey or mapping are dropped. Keys with a
                                    // section go to custom data only when that section is
                                    // CUSTOM_DATA. Keys without a section are kept only if they
                                    // are the event name or time.
                                    for (event in parsedEvents) {
                                        val customData = LinkedHashMap<String, Any>()
                                        val transformedEvent = LinkedHashMap<String, Any>()
                                        for (eventKey in event.keys) {
                                            val eventKeyType = CustomEventKey.values().firstOrNull { it.rawValue == eventKey }
                                            val eventMapping = eventKeyType?.let { ConversionsTransformer.customEventMappings[it] }
                                            if (eventKeyType != null && eventMapping != null) {
                                                val targetField = eventMapping.field
                                                val section = eventMapping.section
                                                if (section != null) {
                                                    if (section == CustomEventSection.CUSTOM_DATA) {
                                                        val fieldName = targetField.rawValue
                                                        val rawValue = event[eventKey] as Any
                                                        customData[fieldName] =
                                                            ConversionsTransformer.normalizeValue(rawValue, eventKey) as Any
                                                    }
                                                } else {
                                                    try {
                                                        val fieldName = targetField.rawValue
                                                        // A name listed in standardEventNames is replaced by
                                                        // its entry's raw value, or by an empty string if
                                                        // the entry is null; unlisted names pass through
                                                        // unchanged.
                                                        if (eventKeyType == CustomEventKey.EVENT_NAME && event[eventKey] as String? != null) {
                                                            var name = event[eventKey] as String
                                                            val standardNames = ConversionsTransformer.standardEventNames
                                                            if (standardNames.containsKey(name)) {
                                                                val standardName = standardNames[name]
                                                                name = if (standardName != null) standardName.rawValue else ""
                                                            }
                                                            transformedEvent[fieldName] = name
                                                        } else if (eventKeyType == CustomEventKey.EVENT_TIME && event[eventKey] as Int? != null) {
                                                            val rawValue = event[eventKey] as Any
                                                            transformedEvent[fieldName] =
                                                                ConversionsTransformer.normalizeValue(rawValue, eventKey) as Any
                                                        }
                                                    } catch (e: ClassCastException) {
                                                        StringBuilderUtils.log(
                                                            appEvents, "AppEventsConversionsAPITransformer",
                                                            "\n transformEvents ClassCastException: \n %s ",
                                                            e.stackTraceToString()
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                        // custom_data is attached only when non-empty, and the
                                        // event is still added even if it ended up with no fields
                                        // at all.
                                        if (customData.isNotEmpty()) {
                                            transformedEvent["custom_data"] = customData
                                        }
                                        result.add(transformedEvent)
                                    }
                                    transformed = result
                                }
                                if (transformed != null) {
                                    customEvents.addAll(transformed)
                                }
                            }
                        }
                    }

                    // Fields shared by every outgoing event: an action source of app, the
                    // collected user and app data, and any data-processing options at the top
                    // level.
                    val installTimestamp = params["install_timestamp"]
                    val commonData = LinkedHashMap<String, Any>()
                    commonData["action_source"] = "app"
                    commonData["user_data"] = userData
                    commonData["app_data"] = appData
                    commonData.putAll(restOfData)
                    // Ordinal 0 builds one MobileAppInstall event, but only when install_timestamp
                    // is present. Ordinal 1 builds one event per transformed custom event, each
                    // starting from the common fields; the custom event's own keys override any
                    // common key of the same name.
                    events = when (eventType.ordinal) {
                        0 -> if (installTimestamp != null) {
                            val installEvent = LinkedHashMap<String, Any>()
                            installEvent.putAll(commonData)
                            installEvent["event_name"] = "MobileAppInstall"
                            installEvent["event_time"] = installTimestamp
                            listOf(installEvent)
                        } else {
                            null
                        }
                        1 -> if (customEvents.isNotEmpty()) {
                            val merged = ArrayList<Map<String, Any>>()
                            for (customEvent in customEvents) {
                                val mergedEvent = LinkedHashMap<String, Any>()
                                mergedEvent.putAll(commonData)
                                mergedEvent.putAll(customEvent)
                                merged.add(mergedEvent)
                            }
                            merged
                        } else {
                            null
                        }
                        else -> null
                    }
                }
            }

            if (events != null) {
                CapiWebRequests.transformedEvents.addAll(events)
                // keep at most the 1000 newest events
                val max = Math.max(0, CapiWebRequests.transformedEvents.size - 1000)
                if (max > 0) {
                    CapiWebRequests.transformedEvents =
                        CapiWebRequests.transformedEvents.drop(max) as MutableList<Map<String, Any>>
                }
                // At most 10 events are sent per call, and they are removed from the shared queue
                // before the request is made. The queue was just appended to, so min is at least
                // 1. For example, 23 queued events send the first 10 and leave 13.
                val min = Math.min(CapiWebRequests.transformedEvents.size, 10)
                val batch = CapiWebRequests.transformedEvents.slice(IntRange(0, min - 1))
                CapiWebRequests.transformedEvents.subList(0, min).clear()

                val data = JSONArray(batch)
                val body = LinkedHashMap<String, Any>()
                body["data"] = data
                body["accessKey"] = CapiWebRequests.credentials.accessKey
                val jsonBody = JSONObject(body as Map<*, *>)
                // Only the logged copy masks accessKey; the body that is sent carries the real
                // key.
                val loggedBody = LinkedHashMap<String, Any>(body)
                loggedBody["accessKey"] = "***"
                val jsonBodyStr = JSONObject(loggedBody as Map<*, *>).toString(2)
                StringBuilderUtils.log(
                    appEvents, "CAPITransformerWebRequests",
                    "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
                    url, request, jsonBodyStr
                )
                val bodyStr = jsonBody.toString()
                val headers = mapOf("Content-Type" to "application/json")
                // The handler gets the batch and is later called with the response text and status
                // code, or with null and 503 when the host cannot be resolved. Other I/O failures
                // are only logged, and the handler is not called.
                val handler = ResponseHandler(batch, 1)

                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.requestMethod = "POST"
                    for (key in headers.keys) {
                        connection.setRequestProperty(key, headers[key])
                    }
                    // With the method already set to POST, this turns output on so the request
                    // body can be written.
                    connection.doOutput = connection.requestMethod == "POST" || connection.requestMethod == "PUT"
                    connection.connectTimeout = 60000
                    val outputStream = BufferedOutputStream(connection.outputStream)
                    val writer = BufferedWriter(OutputStreamWriter(outputStream, "UTF-8"))
                    // On a write failure, the writer is closed quietly and the connection dropped
                    // before the exception is rethrown to the IOException handler below.
                    try {
                        writer.write(bodyStr)
                        writer.flush()
                    } catch (e: IOException) {
                        try {
                            writer.close()
                        } catch (ignored: IOException) {
                        }
                        connection.disconnect()
                        throw e
                    }
                    writer.close()
                    outputStream.close()
                    val response = StringBuilder()
                    // The body is read only for accepted status codes; for any other status, the
                    // handler receives an empty string together with that code.
                    if (CapiWebRequests.acceptedStatusCodes.contains(connection.responseCode)) {
                        BufferedReader(InputStreamReader(connection.inputStream, "UTF-8")).use { reader ->
                            while (true) {
                                val line = reader.readLine() ?: break
                                response.append(line)
                            }
                        }
                    }
                    val responseStr = response.toString()
                    StringBuilderUtils.log(
                        appEvents, "CAPITransformerWebRequests",
                        "\nResponse Received: \n%s\n%s", responseStr, connection.responseCode
                    )
                    handler.invoke(responseStr, connection.responseCode)
                } catch (e: UnknownHostException) {
                    StringBuilderUtils.log(appEvents, "CAPITransformerWebRequests", "Connection failed, retrying: \n%s", e.toString())
                    handler.invoke(null, 503)
                } catch (e: IOException) {
                    StringBuilderUtils.log(developerErrors, "CAPITransformerWebRequests", "Send to server failed: \n%s", e.toString())
                }
            }
        } else {
            // Reached when the graph path is null or does not have exactly two segments; the whole
            // request is logged and nothing is queued.
            StringBuilderUtils.log(
                developerErrors, "CAPITransformerWebRequests",
                "\n GraphPathComponents Error when logging: \n%s", request
            )
        }
    }

    /**
     * Dispatches on kind, and each branch casts the payload to its own type. Exceptions reach the
     * caller except in branches that catch them explicitly.
     */
    override fun run() {
        when (a) {
            0 -> do_.d(b as do_)
            1 -> com.jallelor.sdk.core.default_.else_.x(b as com.jallelor.sdk.core.default_.else_)
            2 -> com.jallelor.sdk.core.throws_.if_.a(b as com.jallelor.sdk.core.throws_.if_)
            // Answers the pending platform-channel call as not implemented.
            3 -> (b as MethodChannel.Result).notImplemented()
            4 -> ConfigsFetcher.d(b as ConfigsFetcher)
            // Runs queued tasks from the head, removing each one only after it has run. The loop
            // stops once the list is empty or queue.l is non-null; a task that throws stays at the
            // head.
            5 -> {
                while (true) {
                    val queue = b as com.tekartik.sqflite.e_2
                    val pending = queue.f
                    if (pending.isEmpty() || queue.l != null) {
                        return
                    }
                    (pending[0] as QueuedTask).runnable.run()
                    pending.removeAt(0)
                }
            }
            6 -> {
                val monitor = b as DatadogRumMonitor
                // Sends a keep-alive raw event to the monitor.
                monitor.B(RumRawEvent.KeepAlive())
            }
            7 -> {
                // Pending batches are flushed and cleared while holding their own lock, so no
                // entry is cleared without first being processed. Then every file listed by both
                // orchestrators is processed with the FLUSH reason, outside that lock.
                val processor = b as FileProcessor
                synchronized(processor.pendingBatches) {
                    for (batch in processor.pendingBatches) {
                        processor.processFile(batch.file, batch.metadataFile, ProcessingReason.FLUSH)
                    }
                    processor.pendingBatches.clear()
                }
                val orchestrators = arrayOf<FileOrchestrator>(
                    processor.primaryOrchestrator as BatchFileOrchestrator,
                    processor.secondaryOrchestrator as BatchFileOrchestrator
                )
                for (i in 0 until 2) {
                    val orchestrator = orchestrators[i]
                    for (file in orchestrator.allFiles()) {
                        processor.processFile(file, orchestrator.metadataFileFor(file), ProcessingReason.FLUSH)
                    }
                }
            }
            8 -> {
                // Runs the pending action at most once: it is cleared after running, so a second
                // run() does nothing. If the action throws, pending stays set.
                val action = b as DeferredAction
                val pending = action.pending
                if (pending != null) {
                    pending.run()
                    action.pending = null
                }
            }
            9 -> DeferredRunner.execute(b as DeferredRunner)
            10 -> {
                // the invalidation callback's receiver is always null here
                throw NullPointerException()
            }
            11 -> {
                // Adds weak references to the core listener to both listener lists before
                // registering the tracker for activity callbacks, so the listeners are in place
                // before any callback arrives. The weak references do not keep the listener alive.
                SdkLog.info("Optimove.initialize() is starting")
                val core = SdkCore.instance
                core.lifecycleTracker.primaryListeners.add(WeakReference(core.listener))
                val core1 = SdkCore.instance
                core1.lifecycleTracker.secondaryListeners.add(WeakReference(core1.listener))
                val tracker = SdkCore.instance.lifecycleTracker
                (b as Application).registerActivityLifecycleCallbacks(tracker)
            }
            12 -> CafFaceLivenessCaptureActivity.s(b as CafFaceLivenessCaptureActivity)
            13 -> CafStepsListView.b(b as CafStepsListView)
            // Calls f with false on the payload.
            14 -> (b as q_2).f(false)
            15 -> InstanceManager.a(b as InstanceManager)
            16 -> Intercom.a(b as Intercom)
            17 -> VideoPreviewView.a(b as VideoPreviewView)
            18 -> {
                // When a surface exists, every listener's player is detached from it before it is
                // released. Afterwards the texture and surface are released and both fields
                // cleared, so a repeated run finds only nulls and does nothing.
                val manager = b as VideoSurfaceManager
                val surface = manager.surface
                if (surface != null) {
                    for (listener in manager.listeners) {
                        listener.player.setSurface(null)
                    }
                }
                val surfaceTexture = manager.surfaceTexture
                surfaceTexture?.release()
                surface?.release()
                manager.surfaceTexture = null
                manager.surface = null
            }
            19 -> {
                val collector = b as DeviceInfoCollector
                // Language tag from the default locale, with underscores turned into hyphens and
                // then lowercased; for example en_US becomes en-us.
                val language = Locale.getDefault().toString().replace('_', '-').lowercase(Locale.getDefault())
                val context = collector.context
                val locationManager = context.applicationContext.getSystemService("location") as LocationManager
                // With an empty Criteria and enabledOnly false, disabled providers can also be
                // returned. A null provider means no location is looked up at all.
                val bestProvider = locationManager.getBestProvider(Criteria(), false)
                var lastKnownLocation: Location? = null
                if (bestProvider != null) {
                    try {
                        lastKnownLocation = locationManager.getLastKnownLocation(bestProvider)
                    } catch (e: SecurityException) {
                        // no location permission
                        lastKnownLocation = null
                    }
                }

                var city: String? = null
                var latitude: String? = null
                var longitude: String? = null
                if (lastKnownLocation != null) {
                    // Reverse-geocodes to at most one English address. No result or an IOException
                    // leaves city null, while latitude and longitude are still recorded from the
                    // fix.
                    val geocoder = Geocoder(context, Locale.ENGLISH)
                    try {
                        val fromLocation = geocoder.getFromLocation(lastKnownLocation.latitude, lastKnownLocation.longitude, 1)
                        if (fromLocation != null && fromLocation.size > 0) {
                            city = fromLocation[0].locality
                        }
                    } catch (e: IOException) {
                        city = null
                    }
                    longitude = lastKnownLocation.longitude.toString()
                    latitude = lastKnownLocation.latitude.toString()
                }

                // Any failure while reading the Wi-Fi address, including a null manager, yields a
                // null ipAddress and so a null host address.
                val wifiManager = context.applicationContext.getSystemService("wifi") as WifiManager?
                val ipAddress: Int? = try {
                    wifiManager!!.connectionInfo.ipAddress
                } catch (e: Exception) {
                    null
                }
                val hostAddress: String? = if (ipAddress != null) {
                    // On a little-endian device, the int's bytes are reversed before conversion.
                    // getByAddress accepts only 4 or 16 bytes, so any other length from
                    // toByteArray, such as the single byte produced for 0, ends in a null address.
                    val ipBytes = BigInteger.valueOf(
                        (if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) Integer.reverseBytes(ipAddress) else ipAddress).toLong()
                    ).toByteArray()
                    try {
                        InetAddress.getByAddress(ipBytes).hostAddress
                    } catch (e: UnknownHostException) {
                        null
                    }
                } else {
                    null
                }

                val tenant = collector.tenantInfo
                // The config URL is the fixed base path followed by the tenant id, a slash, the
                // config name and .json.
                val configUrl = StringJoin.concat(
                    BuilderFactory.builderOf("https://sdk-cdn.optimove.net/mobilesdkconfig/", tenant.tenantId, "/"),
                    tenant.configName,
                    ".json"
                )

                val deviceInfo = DeviceInfo()
                deviceInfo.platform = "Android"
                deviceInfo.sdkVersion = "7.9.0"
                // Device id comes from the user state's installation id and is null when there is
                // no user state.
                deviceInfo.deviceId = collector.userState?.installationId
                deviceInfo.city = city
                deviceInfo.longitude = longitude
                deviceInfo.latitude = latitude
                deviceInfo.ipAddress = hostAddress
                deviceInfo.language = language
                deviceInfo.configUrl = configUrl

                val storeHolder = collector.taskQueue
                // ensureOpen is called before each access to the store, and the device record and
                // the user-agent record are inserted as two separate single-item lists.
                storeHolder.ensureOpen()
                (storeHolder.store as EventStore).insertAll(Collections.singletonList(deviceInfo))

                var userAgent: String? = null
                try {
                    // A missing http.agent property, or any error while reading it, becomes an
                    // empty user agent; errors are also logged.
                    userAgent = System.getProperty("http.agent")
                } catch (e: Throwable) {
                    SdkLog.error("Cannot get user agent - %s", e.message)
                }
                val agent = userAgent ?: ""
                storeHolder.ensureOpen()
                val eventStore = storeHolder.store as EventStore
                val userAgentInfo = UserAgentInfo()
                userAgentInfo.userAgent = agent
                eventStore.insertAll(Collections.singletonList(userAgentInfo))
            }
            20 -> {
                val handler = b as ChannelHandler
                // Hands a new d_2, built with the handler and 20, to the handler's executor
                // instead of doing any work on this thread.
                val task = io.flutter.plugins.webviewflutter.d_2(handler, 20)
                (handler.executor as TaskExecutor).execute(task)
            }
            21 -> (b as RequestBatch).execute()
            22 -> {
                val reason = b as FlushReason
                // Skipped entirely while CrashGuard reports EventQueue disabled; any throwable
                // from the flush goes to CrashGuard instead of propagating.
                if (!CrashGuard.isDisabled(EventQueue::class.java)) {
                    try {
                        EventQueue.flush(reason)
                    } catch (e: Throwable) {
                        CrashGuard.handle(EventQueue::class.java, e)
                    }
                }
            }
            23 -> {
                val userDataBundle = b as Bundle
                if (!CrashGuard.isDisabled(UserDataCache::class.java)) {
                    try {
                        // If the store was not initialized, a warning is logged and it is
                        // initialized now, so the update below always runs after initStore. The
                        // bundle is applied first, then the public and internal user data maps are
                        // each persisted as JSON under their own key.
                        val initialized = UserDataCache.initialized.get()
                        if (!initialized) {
                            Log.w("x", "initStore should have been called before calling setUserData")
                            UserDataCache.initStore()
                        }
                        UserDataCache.updateUserData(userDataBundle)
                        UserDataCache.persist(
                            "com.facebook.appevents.UserDataStore.userData",
                            PortChecker.toJsonString(UserDataCache.userData)
                        )
                        UserDataCache.persist(
                            "com.facebook.appevents.UserDataStore.internalUserData",
                            PortChecker.toJsonString(UserDataCache.internalUserData)
                        )
                    } catch (e: Throwable) {
                        CrashGuard.handle(UserDataCache::class.java, e)
                    }
                }
            }
            24 -> {
                val view = b as HoverEventView
                // The pending flag is cleared before the checks, so it is reset even if the stored
                // event is missing or the state check throws.
                view.hoverExitPending = false
                val event = view.previousHoverEvent!!
                // The stored event must be a hover exit, as the exception message states; any
                // other action throws instead of sending.
                if (event.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.sendHoverExit(event)
            }
            25 -> {
                val view = b as LayoutOwnerView
                // Each step runs inside its own trace section that is closed in finally, so a
                // throwing step still ends its section. layoutPending is cleared only after both
                // steps complete.
                Trace.beginSection("measureAndLayout")
                try {
                    view.measureAndLayoutDelegate.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    view.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                view.layoutPending = false
            }
            26 -> (b as com.optimove.android.optistream.b_2).b()
            // Runs the event-request transformer above on this instance's payload.
            27 -> a()
            28 -> {
                val task = b as SessionTask
                // Skipped while CrashGuard reports SessionTask disabled; failures from execute()
                // are passed to CrashGuard rather than thrown.
                if (!CrashGuard.isDisabled(SessionTask::class.java)) {
                    try {
                        task.execute()
                    } catch (e: Throwable) {
                        CrashGuard.handle(SessionTask::class.java, e)
                    }
                }
            }
            else -> {
                // Runs after the camera's configure-and-close step: both flags are cleared, then
                // the state picks the next step. Ordinals 1 and 4 finish the close; ordinal 6
                // either passes a nonzero error code to the error handler or, with no error, tries
                // to open again; any other state is only logged.
                val controller = b as CameraController
                controller.configAndCloseActive = false
                controller.closeRequested = false
                controller.debugLog(
                    "OpenCameraConfigAndClose is done, state: " + MessageFormatter.describe(controller.state), null
                )
                val ordinal = MessageFormatter.ordinal(controller.state)
                if (ordinal != 1 && ordinal != 4) {
                    if (ordinal != 6) {
                        controller.debugLog(
                            "OpenCameraConfigAndClose finished while in state: " + MessageFormatter.describe(controller.state),
                            null
                        )
                    } else {
                        val errorCode = controller.errorCode
                        if (errorCode != 0) {
                            controller.debugLog(
                                "OpenCameraConfigAndClose in error: " + CameraController.errorName(errorCode), null
                            )
                            controller.errorHandler.handle()
                        } else {
                            controller.tryOpen(false)
                        }
                    }
                } else {
                    // checkState fails while releases are still pending, so finishClose runs only
                    // once pendingReleases is empty.
                    StateChecks.checkState(controller.pendingReleases.isEmpty(), null)
                    controller.finishClose()
                }
            }
        }
    }
}
