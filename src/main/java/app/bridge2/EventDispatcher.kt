/*
 * Routes many unrelated callback interfaces through one class: each instance holds a target object
 * and an integer kind, and most overrides cast target to the type that callback needs and forward
 * to it. Methods that several interfaces share by name, such as a, handle, then and invoke, pick
 * their path by switching on kind. The kind given to the constructor must therefore match the
 * callback the instance is registered as, or a cast fails with ClassCastException when the call
 * arrives. Other methods, such as score, matches, create, map and sendRequest, ignore kind and do
 * their work on target. Both fields are set once and never change.
 */
package app.bridge2

import analytics.AnalyticsCallback
import analytics.EventTimestamp
import analytics.MetricsListener
import android.content.ClipData
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.device2.ResultHandler
import cct.HttpRequest
import cct.TransportBackend
import channels.MessageReply
import codec.CodecInfo
import codec.CodecScoreProvider
import codec.CodecSupport
import collect.FixedList
import collect.ListFactory
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.optimove.android.main.sdk_configs.ConfigsFetcher
import com.optimove.android.main.sdk_configs.configs.Configs
import core.ConfigurationManager
import http.HttpResponse
import io.flutter.plugins.firebase.auth.GeneratedAndroidFirebaseAuth
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView
import levels.LevelOrder
import listeners.ListenerEvent
import logger.ConsoleLogger
import logging.TransportLog
import logs.LogRecord
import mappers.LogMapper
import mapping.JsonMaps
import mapping.MapperTask
import media.TrackGroupInfo
import parsing.LogRecordParser
import registry.LoggerRegistry
import response.BackendResponse
import sdklog.RemoteLogSink
import sdklog.SdkLogger
import setup.InitParams
import state.ValueHolder
import tracks.SelectableTrack
import tracks.TrackInfoFactory
import tracks.TrackParameters
import transport.EventTransformer
import views.ViewMatcher
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.jvm.internal.Ref

class EventDispatcher : ListenerEvent<Any?>, OnSuccessListener<Any?>,
    InputConnectionCompat.OnCommitContentListener, CodecScoreProvider<Any?>, ViewMatcher,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, EventTransformer<Any?, Any?>, TrackInfoFactory,
    LogMapper<LogRecord>, ConfigsFetcher.ConfigsListener, ActivityResultCallback<Any?>,
    io.flutter.plugin.common.b_2<Any?>, OnCompleteListener<Any?>, io.flutter.plugin.common.c_2<Any?> {

    /**
     * Selector read by the overrides that share a name; no when block here names kind 3, so
     * instances with kind 3 always take the else branches.
     */
    @JvmField
    val kind: Int

    /**
     * Object each callback forwards to; the runtime type it must have depends on which interface
     * method is called and, for shared names, on kind.
     */
    @JvmField
    val target: Any?

    constructor(eventTime: EventTimestamp?, target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Keeps only target; the timestamp and time arguments are not stored, and kind is always 3 for
     * instances built this way.
     */
    constructor(eventTime: EventTimestamp?, target: Any?, time: Long) {
        this.kind = 3
        this.target = target
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Expects target to be a ValueHolder whose value is a one-argument function; the activity
     * result is passed to it unchanged and the function's return value is dropped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        ((target as ValueHolder).value as (Any?) -> Any?).invoke(result)
    }

    /**
     * Returns whatever EventGDTLogger.a produces for target as the logger and the event as a
     * SessionEvent.
     */
    override fun onSessionEvent(event: Any?): Any? {
        return EventGDTLogger.a(target as EventGDTLogger, event as SessionEvent)
    }

    /**
     * Treats target as an array of classes and reports a match as soon as the view is an instance
     * of any one of them, subclasses included; an empty array never matches.
     */
    @Suppress("UNCHECKED_CAST")
    override fun matches(view: View): Boolean {
        val classes = target as Array<Class<*>>
        for (type in classes) {
            if (type.isInstance(view)) {
                return true
            }
        }
        return false
    }

    /**
     * Scores a codec for the Media3 format held in target: 1 when usable, 0 otherwise. For
     * example, a codec whose mimeType equals the value read from format.n still scores 0 if
     * supportsFunctionally returns false.
     */
    override fun score(codec: Any?): Int {
        val info = codec as CodecInfo
        val format = target as androidx.media3.common.b_2
        val sampleMimeType = format.n
        val mimeType = info.mimeType
        // the codec must handle the format's MIME type (or its alternative) and support it fully
        val mimeTypeMatches = mimeType == sampleMimeType || mimeType == CodecSupport.alternativeMimeType(format)
        return if (!mimeTypeMatches || !info.supportsFormat(format, false) || !info.supportsFunctionally(format)) 0 else 1
    }

    /**
     * Builds one SelectableTrack per track of the group, in index order, pairing track i with
     * formatSupport[i]; formatSupport needs at least group.length entries or indexing throws. An
     * empty group yields an empty list, and every track shares the same TrackParameters from
     * target.
     */
    override fun create(rendererIndex: Int, group: TrackGroupInfo, formatSupport: IntArray): FixedList {
        val builder = ListFactory.builder()
        for (trackIndex in 0 until group.length) {
            val support = formatSupport[trackIndex]
            val parameters = target as TrackParameters
            builder.add(SelectableTrack(rendererIndex, group, trackIndex, parameters, support))
        }
        return builder.build()
    }

    /**
     * Forwards a channel message by kind: 23 and 24 go to the two auth host APIs, 27 to the web
     * view custom-view callback, and every other kind, including 3, to the download listener host
     * API.
     */
    override fun a(message: Any?, reply: MessageReply) {
        when (this.kind) {
            23 ->
                GeneratedAndroidFirebaseAuth.GenerateInterfaces.a(
                    target as GeneratedAndroidFirebaseAuth.GenerateInterfaces, message, reply
                )
            24 ->
                GeneratedAndroidFirebaseAuth.MultiFactoResolverHostApi.f(
                    target as GeneratedAndroidFirebaseAuth.MultiFactoResolverHostApi, message, reply
                )
            27 ->
                GeneratedAndroidWebView.CustomViewCallbackHostApi.a(
                    target as GeneratedAndroidWebView.CustomViewCallbackHostApi, message, reply
                )
            else ->
                GeneratedAndroidWebView.DownloadListenerHostApi.a(
                    target as GeneratedAndroidWebView.DownloadListenerHostApi, message, reply
                )
        }
    }

    /**
     * Turns content committed by an input method into a ContentInfoCompat and offers it to the
     * edit text in target; it returns true only when performReceiveContent returns null, meaning
     * nothing was left unconsumed.
     */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        var extras = opts
        // flag 1: the IME asks the app to take read permission on the content URI
        if ((flags and 1) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                // Without the permission the content is rejected outright, and false tells the
                // input method it was not inserted.
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = inputContentInfo.unwrap() as Parcelable?
            extras = if (extras == null) Bundle() else Bundle(extras)
            // Only on this permission path is the unwrapped content info attached under this key,
            // so receivers can reach it from the extras.
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        // source 2: content comes from the input method
        val payload = ContentInfoCompat.Builder(clip, 2)
            .setLinkUri(inputContentInfo.linkUri)
            .setExtras(extras)
            .build()
        return ViewCompat.performReceiveContent(target as AppCompatEditText, payload) == null
    }

    /**
     * Posts the gzip-compressed JSON encoding of the request body to its URL and turns the outcome
     * into an HttpResponse of status code, optional redirect URL and the wait the backend asks for
     * before the next request. Connection and encoding failures while writing the body are
     * returned as 500 and 400 responses instead of thrown.
     */
    @Throws(IOException::class)
    fun sendRequest(request: Any?): HttpResponse {
        val httpRequest = request as HttpRequest
        val backend = target as TransportBackend
        val url = httpRequest.url
        val tag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = httpRequest.url.openConnection() as HttpURLConnection
        // Connect timeout is fixed at 30 seconds, while the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed here; 301, 302 and 307 are handed back with their Location so
        // the caller decides what to do.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = httpRequest.apiKey
        if (apiKey != null) {
            // The API key header is sent only when the request carries a key.
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream first, which writes its trailer, and
            // then the connection's output stream.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.encoder.encode(httpRequest.body, BufferedWriter(OutputStreamWriter(stream)))
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException, so their
            // clauses must stay ahead of the IOException clause or these cases would come back as
            // 400.
            TransportLog.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLog.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            TransportLog.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return HttpResponse(400, null, 0L)
        }
        // Reading responseCode waits for the server's status; an IOException here is not caught
        // and leaves the method.
        val responseCode = connection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        TransportLog.debug(
            "CctTransportBackend", "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding")
        )
        // A redirect carries the Location header as a URL and zero wait, e.g. a 307 gives
        // HttpResponse(307, that URL, 0).
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = connection.getHeaderField("Location")
            return HttpResponse(responseCode, URL(location), 0L)
        }
        // Any other code besides 200, 4xx and 5xx alike, comes back with no URL and zero wait.
        if (responseCode != 200) {
            return HttpResponse(responseCode, null, 0L)
        }
        return connection.inputStream.use { inputStream ->
            val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            stream.use {
                // Only nextRequestWaitMillis is taken from the JSON body; the rest of the response
                // is not used.
                val nextRequestWaitMillis =
                    BackendResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                HttpResponse(responseCode, null, nextRequestWaitMillis)
            }
        }
    }

    /**
     * Sends a log record through a mapper reached via the first element of mapperHost.a and copies
     * the mapped fields back into the same record. It returns null only when the answer arrived
     * and was null; with no channel, a timeout, an error key or an exception, the record is
     * returned as it stands.
     */
    override fun map(event: LogRecord): LogRecord? {
        var result: LogRecord? = event
        val mapperHost = target as com.drarorex.flutter.a_2
        val json = event.toJson()
        val additionalProperties = event.additionalProperties
        val encoded = JsonMaps.toMap(json)
        val mapped = Ref.ObjectRef<Map<String, Any?>?>()
        val latch = CountDownLatch(1)
        val handler = Handler(Looper.getMainLooper())
        // Only the first element is used; an empty collection leaves channel null and the record
        // passes straight through.
        val channel = (mapperHost.a as Iterable<*>).firstOrNull() as io.flutter.plugin.common.s_2?
        if (channel != null) {
            // the Dart-side mapper runs on the main thread; wait up to a second for its answer
            handler.post(MapperTask(11, channel, encoded, latch, mapped))
            try {
                // A false result means a second passed with no count-down, and the record is then
                // returned untouched.
                if (!latch.await(1L, TimeUnit.SECONDS)) {
                    (LoggerRegistry.get().logger as ConsoleLogger).warn("logMapper timed out")
                } else {
                    val element = mapped.element
                    if (element != null) {
                        // A map carrying this error key counts as a failed mapping, and the record
                        // keeps its original fields.
                        if (!element.containsKey("_dd.mapper_error")) {
                            // Only status, service, message, logger name, error fingerprint and
                            // additional properties are copied back; other fields of the parsed
                            // record are dropped.
                            val parsed = LogRecordParser.fromJson(JsonMaps.toJsonObject(mapped.element!!))
                            event.status = parsed.status
                            event.service = parsed.service
                            event.message = parsed.message
                            val logger = event.logger
                            val loggerName = parsed.logger.name
                            logger.name = loggerName
                            val error = event.error
                            // The fingerprint is copied only when the original record already has
                            // an error; an error in the mapped data is not added to a record
                            // without one.
                            if (error != null) {
                                error.fingerprint = parsed.error?.fingerprint
                            }
                            // Clearing first makes the mapped properties replace the old ones
                            // wholesale, so keys the mapper removed disappear too.
                            additionalProperties.clear()
                            additionalProperties.putAll(parsed.additionalProperties)
                        }
                    } else {
                        result = null
                    }
                }
            } catch (e: Exception) {
                (LoggerRegistry.get().logger as ConsoleLogger).error(
                    "Attempt to deserialize mapped log event failed, or latch await was interrupted. Returning unmodified event.",
                    e
                )
            }
        }
        return result
    }

    /**
     * Kind 10 passes the provider to the native component proxy; any other kind passes it to the
     * remote config proxy with target as the listener.
     */
    override fun handle(provider: Provider<Any?>) {
        when (this.kind) {
            10 ->
                CrashlyticsNativeComponentDeferredProxy.b(
                    target as CrashlyticsNativeComponentDeferredProxy, uncheckedCast(provider)
                )
            else ->
                RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, uncheckedCast(provider))
        }
    }

    /**
     * Applies fetched configs once per ConfigurationManager: compareAndSet lets only the first
     * call through, and later calls just log. That first call sets remoteEnabled on each
     * RemoteLogSink, stores the tenant ID, may change the minimum log level, submits a task to the
     * manager's queue and starts a one-off initialization thread.
     */
    override fun i(configs: Configs) {
        val manager = target as ConfigurationManager
        if (manager.configured.compareAndSet(false, true)) {
            val tag = SdkLogger.tag
            // Iterates over a copy of the sink list, so changes to the list do not disturb this
            // loop.
            for (sink in ArrayList(SdkLogger.sinks)) {
                if (sink is RemoteLogSink) {
                    sink.remoteEnabled = configs.b().a()
                }
            }
            val tenantId = configs.e()
            val tenant = manager.tenantInfo
            tenant.tenantId = tenantId
            manager.applyTenant(tenant)
            // For example, when configs.b().b() is true and minLevel's ordinal is 5, minLevel
            // becomes 4; an ordinal of 3 or less is left alone.
            if (configs.b().b() && LevelOrder.ordinal(SdkLogger.minLevel) > 3) {
                SdkLogger.minLevel = 4
            }
            SdkLogger.log("Updating the configurations for tenant ID %d", manager.tenantInfo.tenantId)
            val queue = manager.taskQueue
            queue.ensureOpen()
            val configTask = io.seon.androidsdk.service.f0_2(3, queue, configs)
            (queue.executor as ExecutorService).submit(configTask)
            val params = InitParams()
            val context: Context = manager.context
            params.packageName = context.packageName
            params.userState = manager.userState
            params.tenantInfo = manager.tenantInfo
            params.taskQueue = queue
            params.context = context
            // The init task gets this second InitParams holding the same field values by
            // reference; the first one is not used after this.
            val paramsCopy = InitParams()
            paramsCopy.packageName = params.packageName
            paramsCopy.userState = params.userState
            paramsCopy.tenantInfo = params.tenantInfo
            paramsCopy.taskQueue = params.taskQueue
            paramsCopy.context = params.context
            // Calling shutdown right after execute lets the task finish but takes no more work, so
            // the thread ends once initialization is done.
            val initExecutor = Executors.newSingleThreadExecutor()
            initExecutor.execute(com.jallelor.sdk.core.char_.b_2(paramsCopy, 19))
            initExecutor.shutdown()
        } else {
            SdkLogger.log("Configuration file was already set, no need to set again")
        }
    }

    /**
     * Kind 1 stores target as the listener's pending update; kind 2 adds target's dropped and
     * rendered frame counts to the listener's totals, so 3 dropped on top of 10 gives 13; other
     * kinds do nothing. The listener is cast to AnalyticsCallback for every kind, so a wrong type
     * throws even then.
     */
    override fun invoke(listener: Any?) {
        val callback = listener as AnalyticsCallback
        when (this.kind) {
            1 ->
                (callback as MetricsListener).pendingUpdate = target as PlaybackUpdate
            2 -> {
                val metrics = callback as MetricsListener
                val counters = target as FrameCounters
                metrics.droppedFrames = metrics.droppedFrames + counters.droppedFrames
                metrics.renderedFrames += counters.renderedFrames
            }
            else -> {
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Passes the result object in target and the finished task to FlutterFirebaseCorePlugin.n.
        FlutterFirebaseCorePlugin.n(target as GeneratedAndroidFirebaseCore.Result<*>, uncheckedCast(task))
    }

    /**
     * Whatever the kind, the result is handed to the ResultHandler in target.
     */
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            4 ->
                (target as ResultHandler).invoke(result)
            else -> {
                (target as ResultHandler).invoke(result)
            }
        }
    }

    /**
     * Kind 26 sends the reply to the web view custom-view callback Flutter API; every other kind
     * sends it to the download listener Flutter API.
     */
    override fun a(reply: Any?) {
        when (this.kind) {
            26 ->
                GeneratedAndroidWebView.CustomViewCallbackFlutterApi.a(uncheckedCast(target), reply)
            else ->
                GeneratedAndroidWebView.DownloadListenerFlutterApi.a(uncheckedCast(target), reply)
        }
    }

    /**
     * Continues a Task by kind: 12 to SessionReportingCoordinator.b, 13 to Utils.a with target as
     * a CountDownLatch, 14 to CrashlyticsWorker.d with target as a Runnable, any other kind to
     * CrashlyticsWorker.e; the value returned becomes the continuation's result.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (this.kind) {
            12 ->
                SessionReportingCoordinator.b(target as SessionReportingCoordinator, uncheckedCast(task))
            13 ->
                Utils.a(target as CountDownLatch, uncheckedCast(task))
            14 ->
                CrashlyticsWorker.d(target as Runnable, uncheckedCast(task))
            else ->
                CrashlyticsWorker.e(uncheckedCast(target), uncheckedCast(task))
        }
    }

    // lets the expected parameter type decide the generic arguments of a cast
    @Suppress("UNCHECKED_CAST")
    private fun <T> uncheckedCast(value: Any?): T = value as T
}
