/*
 * Connects a Flutter app's Dart side to CafSDKCommonsBridgeMain through a method channel named
 * "caf_sdk" and an event channel named "caf_sdk_events". Dart calls "initialize" with a JSON
 * string, then "start" to run the flow on the attached activity, while the document-detector and
 * face-liveness calls go to a CafModuleManager. Events from the flow become maps keyed by
 * "eventName" and "response", which are posted to the main thread for the current Dart listener.
 * The engine, activity and listen callbacks set and clear the activity and sink fields, so "start"
 * needs an attached activity, and events are dropped while nobody listens.
 */
package io.caf.sdk.flutter

import Vb.d_2

import ac.c_2

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import bc.a_2
import bc.b_2

import io.caf.sdk.commons.CafErrorType
import io.caf.sdk.commons.CafUnifiedEvent
import io.caf.sdk.commonsbridge.CafSDKCommonsBridgeMain
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.lang.reflect.InvocationTargetException

@Suppress("DEPRECATION")
class CafSdkPlugin: c_2, MethodChannel.MethodCallHandler, a_2, EventChannel.StreamHandler {

    /**
     * Assigned only in onAttachedToEngine, and onDetachedFromEngine reads both channels, so a
     * detach before any attach throws UninitializedPropertyAccessException.
     */
    private lateinit var methodChannel : MethodChannel
    private lateinit var eventChannel : EventChannel

    /**
     * Set only between activity attach and detach callbacks, and null while the activity is
     * recreated for a config change.
     */
    private var activity : Activity? = null
    private var applicationContext : Context? = null
    private val moduleManager = CafModuleManager()

    // Main thread handler for event dispatching
    private var eventSink: EventChannel.EventSink? = null
    /**
     * Created at construction; posts run in the order they were queued, so Dart gets events in the
     * order sendEvent was called.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The returned Activity sends context lookups, receiver registration, permission checks,
     * broadcasts and launches to originalActivity, after rewriting the flags of each launched
     * intent; any method not overridden here runs on the bare base Activity instead.
     */
    private fun createActivityWrapper(originalActivity: Activity): Activity {
        return object : Activity() {
            // Delegate all critical context methods to the original activity
            override fun startActivity(intent: Intent?) {
                // Drop new-task/multiple-task/new-document flags and force single-top
                intent?.let {
                    // Worked example: NEW_TASK|CLEAR_TOP (0x14000000) loses NEW_TASK through the
                    // inverted mask, leaving 0x04000000, then gains SINGLE_TOP for 0x24000000; the
                    // intent is changed in place, so the caller's object keeps the new flags.
                    it.flags = (it.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT).inv()) or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                originalActivity.startActivity(intent)
            }

            override fun startActivityForResult(intent: Intent?, requestCode: Int) {
                // Drop new-task/multiple-task/new-document flags and force single-top
                intent?.let {
                    // The same mask applies here; requestCode passes through as given and the
                    // launch is made on originalActivity, so results are delivered to
                    // originalActivity, not to the wrapper.
                    it.flags = (it.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT).inv()) or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                originalActivity.startActivityForResult(intent, requestCode)
            }

            /**
             * These getters hand back the original activity's objects, so files, preferences,
             * resources and services reached through the wrapper are the host's own.
             */
            override fun getApplicationContext(): Context = originalActivity.applicationContext
            override fun getApplicationInfo() = originalActivity.applicationInfo
            override fun getBaseContext(): Context = originalActivity.baseContext
            override fun getClassLoader() = originalActivity.classLoader
            override fun getContentResolver() = originalActivity.contentResolver
            override fun getFilesDir() = originalActivity.filesDir
            override fun getMainLooper() = originalActivity.mainLooper
            override fun getPackageManager() = originalActivity.packageManager
            override fun getPackageName(): String = originalActivity.packageName
            override fun getResources() = originalActivity.resources

            override fun getSharedPreferences(name: String, mode: Int) =
                originalActivity.getSharedPreferences(name, mode)

            override fun getSystemService(name: String) =
                originalActivity.getSystemService(name)

            override fun checkSelfPermission(permission: String) =
                originalActivity.checkSelfPermission(permission)

            /**
             * Registration and removal both go to originalActivity, so a receiver added through
             * the wrapper can be removed through either object.
             */
            override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter) =
                originalActivity.registerReceiver(receiver, filter)

            override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter, flags: Int) =
                originalActivity.registerReceiver(receiver, filter, flags)

            override fun unregisterReceiver(receiver: BroadcastReceiver?) =
                originalActivity.unregisterReceiver(receiver)

            override fun sendBroadcast(intent: Intent?) =
                originalActivity.sendBroadcast(intent)

            override fun sendBroadcast(intent: Intent?, receiverPermission: String?) =
                originalActivity.sendBroadcast(intent, receiverPermission)
        }
    }

    companion object {
        /** The initialize callback's body: forwards one event of the run. */
        @JvmStatic
        fun a(plugin: CafSdkPlugin, event: CafUnifiedEvent) = plugin.forwardCafEvent(event)

        /** The posted send's body: hands one event to the Dart side's sink, if it listens. */
        @JvmStatic
        fun b(plugin: CafSdkPlugin, eventData: Map<String, Any>) {
            // A null sink, after onCancel or an engine detach, drops the event without error.
            plugin.eventSink?.success(eventData)
        }

        private const val TAG = "CafSdkPlugin"
        private const val CAF_SDK_EVENT_CHANNEL = "caf_sdk_events"
        private const val CAF_SDK_METHOD_CHANNEL = "caf_sdk"
        /**
         * These keys and event names make up the map format that reaches the event listener;
         * changing a value changes what the listener receives.
         */
        const val CAF_MAP_TYPE = "type"
        const val CAF_MAP_DESCRIPTION = "description"
        const val CAF_MAP_RESULT = "signedResponse"
        const val CAF_MAP_MODULE_NAME = "moduleName"
        const val CAF_MAP_RESPONSE = "response"
        const val CAF_MAP_LEVEL = "level"
        const val CAF_MAP_MESSAGE = "message"
        const val CAF_MAP_UNEXPECTED_EXCEPTION = "UNEXPECTED_EXCEPTION"
        const val CAF_MAP_UNKNOWN_EXCEPTION = "UNKNOWN_EXCEPTION"
        const val CAF_SDK_EVENT_CANCELLED = "CafUnifiedEvent.Cancelled"
        const val CAF_SDK_EVENT_ERROR = "CafUnifiedEvent.Error"
        const val CAF_SDK_EVENT_FAILURE = "CafUnifiedEvent.Failure"
        const val CAF_SDK_EVENT_LOADED = "CafUnifiedEvent.Loaded"
        const val CAF_SDK_EVENT_LOADING = "CafUnifiedEvent.Loading"
        const val CAF_SDK_EVENT_SUCCESS = "CafUnifiedEvent.Success"
        const val CAF_SDK_EVENT_LOG = "CafUnifiedEvent.Log"
    }

    /**
     * Registers this object as the handler of both channels; it has to run before
     * onDetachedFromEngine, which reads the lateinit channels.
     */
    override fun onAttachedToEngine(flutterPluginBinding: ac.b_2) {
        methodChannel = MethodChannel(flutterPluginBinding.b, CAF_SDK_METHOD_CHANNEL)
        methodChannel.setMethodCallHandler(this)
        applicationContext = flutterPluginBinding.a

        eventChannel = EventChannel(flutterPluginBinding.b, CAF_SDK_EVENT_CHANNEL)
        eventChannel.setStreamHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Module calls pass the call and result unchanged to moduleManager; any other unknown name
        // is answered with notImplemented.
        when (call.method) {
            "initialize" -> initializeCafSdk(call, result)
            "start" -> startCafSdk(result)
            "applyCafDocumentDetector" -> moduleManager.callDocumentDetector(call, result)
            "applyCafDocumentDetectorUI" -> moduleManager.callDocumentDetectorUI(call, result)
            "applyCafFaceLiveness" -> moduleManager.callFaceLiveness(call, result)
            "applyCafFaceLivenessUI" -> moduleManager.callFaceLivenessUI(call, result)
            else -> result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: ac.b_2) {
        methodChannel.setMethodCallHandler(null)
        eventChannel.setStreamHandler(null)
        // Sends already queued on mainHandler read eventSink when they run, so clearing it here
        // drops them rather than posting to a closed stream.
        eventSink = null
    }

    override fun onAttachedToActivity(binding: b_2) {
        // A host activity that is not a FragmentActivity throws ClassCastException here.
        activity = (binding as d_2).a as FragmentActivity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // Until onReattachedToActivityForConfigChanges runs, a "start" call fails with "Android
        // activity is null".
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: b_2) {
        activity = (binding as d_2).a as FragmentActivity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    // Event channel stream handler methods
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        // Only one sink is kept, so a second listen replaces the first listener.
        eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    private fun initializeCafSdk(call: MethodCall, result: MethodChannel.Result) {
        try {

            val cafSDKJsonString = call.argument<String>("jsonString")
            // Release runs before every initialize, so each setup begins from a released bridge; a
            // missing jsonString argument becomes "{}".
            CafSDKCommonsBridgeMain.release()
            CafSDKCommonsBridgeMain.initialize(cafSDKJsonString?:"{}") { event ->
                forwardCafEvent(event)
            }
            // The reply only confirms setup; the flow's outcome arrives later, as events.
            result.success(true)
        } catch (e: Throwable) {
            handleError(e, result)
        }
    }

    private fun startCafSdk(result: MethodChannel.Result) {
        try {
            // The throw goes through handleError, so Dart gets both an error event and an
            // UNEXPECTED_EXCEPTION reply saying "Android activity is null".
            val activity = activity ?: throw Exception("Android activity is null")
            val activityWrapper = createActivityWrapper(activity)
            // Each call builds and starts a fresh provider with a new wrapper around the current
            // activity.
            CafSDKCommonsBridgeMain.getInstance().cafSdkProvider.build().start(activityWrapper)
            result.success(true)
        } catch (e: Throwable) {
            handleError(e, result)
        }
    }

    private fun forwardCafEvent(event: CafUnifiedEvent) {
        // Cancelled, Success, Failure and Error release the bridge right after queuing their send,
        // while Loaded, Loading and Log leave it running; the event map is built before release,
        // so the later post is unaffected.
        when (event) {
            is CafUnifiedEvent.Cancelled -> sendEvent(CAF_SDK_EVENT_CANCELLED, true).also {
                CafSDKCommonsBridgeMain.release()
            }
            is CafUnifiedEvent.Loaded -> sendEvent(CAF_SDK_EVENT_LOADED, true)
            is CafUnifiedEvent.Loading -> sendEvent(CAF_SDK_EVENT_LOADING, true)
            is CafUnifiedEvent.Log -> sendEvent(
                CAF_SDK_EVENT_LOG,
                mapOf(CAF_MAP_LEVEL to event.level.name, CAF_MAP_MESSAGE to event.message)
            )
            is CafUnifiedEvent.Success -> {
                // One event is sent per response, so two modules give two Success events, each
                // with moduleName and signedResponse; an empty list sends nothing but still
                // releases.
                event.response.forEach { response ->
                    sendEvent(CAF_SDK_EVENT_SUCCESS, mapOf<String,String>(CAF_MAP_MODULE_NAME to response.moduleName, CAF_MAP_RESULT to response.signedResponse))
                }
                CafSDKCommonsBridgeMain.release()
            }
            is CafUnifiedEvent.Failure -> sendEvent(CAF_SDK_EVENT_FAILURE, mapOf(CAF_MAP_RESPONSE to event.response, CAF_MAP_TYPE to event.type.name, CAF_MAP_DESCRIPTION to event.description)).also {
                CafSDKCommonsBridgeMain.release()
            }
            is CafUnifiedEvent.Error -> {
                // Examples: NETWORK_EXCEPTION is sent as "NETWORK_EXCEPTION", UNKNOWN as
                // "UNKNOWN_EXCEPTION", and CANCELLATION as "UNEXPECTED_EXCEPTION"; because this
                // when is an expression over an enum, a new CafErrorType constant stops it
                // compiling until it is placed in a branch.
                val data = when (event.type) {
                    CafErrorType.PERMISSION_EXCEPTION,
                    CafErrorType.SEQUENCE_INVALID,
                    CafErrorType.NETWORK_EXCEPTION,
                    CafErrorType.SERVER_EXCEPTION,
                    CafErrorType.TOKEN_EXCEPTION,
                    CafErrorType.LIVENESS_EXCEPTION,
                    CafErrorType.CAMERA_PERMISSION,
                    CafErrorType.INVALID_EXCEPTION,
                    CafErrorType.LIBRARY_EXCEPTION,
                    CafErrorType.UNSUPPORTED_DEVICE,
                    CafErrorType.SECURITY_EXCEPTION,
                    CafErrorType.STORAGE_EXCEPTION,
                    CafErrorType.PROXY_EXCEPTION,
                    CafErrorType.FINGERPRINT_EXCEPTION-> mapOf(CAF_MAP_TYPE to event.type.toString(), CAF_MAP_DESCRIPTION to event.description)
                    CafErrorType.UNKNOWN -> mapOf(CAF_MAP_TYPE to CAF_MAP_UNKNOWN_EXCEPTION, CAF_MAP_DESCRIPTION to event.description)
                    CafErrorType.CANCELLATION,
                    CafErrorType.AVAILABILITY_EXCEPTION,
                    CafErrorType.GENERIC_ERROR -> mapOf(CAF_MAP_TYPE to CAF_MAP_UNEXPECTED_EXCEPTION, CAF_MAP_DESCRIPTION to event.description)
                }
                sendEvent(CAF_SDK_EVENT_ERROR, data).also {
                    CafSDKCommonsBridgeMain.release()
                }
            }
        }
    }

    private fun handleError(error: Any, result: MethodChannel.Result) {
        val errorMessage = (error as? Throwable)?.let {
            // Reflective calls wrap failures in InvocationTargetException, so the inner cause is
            // reported; for example, a wrapped IllegalStateException("bad") gives "bad", and a
            // null message falls back to toString, which names the class.
            val nestedException = (it as? InvocationTargetException)?.targetException ?: it
            nestedException.message ?: nestedException.toString()
        } ?: error.toString()

        // The same message goes out twice: as an error event for the stream listener and as the
        // error reply to the pending call.
        sendEvent(CAF_SDK_EVENT_ERROR, mapOf(CAF_MAP_TYPE to CAF_MAP_UNEXPECTED_EXCEPTION, CAF_MAP_DESCRIPTION to errorMessage))
        result.error(CAF_MAP_UNEXPECTED_EXCEPTION, errorMessage, null)
    }

    /**
     * Safely send event to Flutter from any thread
     * Ensures events are dispatched on the main UI thread
     */
    private fun sendEvent(eventName: String, response: Any?) {
        // The map is built before posting, so the event keeps the values it had at call time even
        // if the bridge is released before the post runs.
        val eventData = mapOf("eventName" to eventName, "response" to response)
        mainHandler.post { eventSink?.success(eventData) }
    }
}
