/*
 * Drives one face-liveness run. startSDK claims a process-wide started flag, sets up debug logging
 * and analytics, builds the view model from a generated component, collects its UI events on a
 * supervisor scope, and then sends the start event. onUiEvent turns each UI event into a listener
 * callback, a retry-screen launch or a finish request, and finish undoes what startSDK set up.
 * Only one run can be under way at a time across all instances, because the started flag lives in
 * a shared module and only finish clears it. The start event is kept so that retry can replay it
 * unchanged.
 */
package io.caf.sdk.caffaceliveness

import android.content.Context
import android.content.Intent
import io.caf.sdk.caffaceliveness.di.CafFaceLivenessSynchronismModule
import io.caf.sdk.caffaceliveness.di.GeneratedCafFaceLivenessSdkComponent
import io.caf.sdk.caffaceliveness.domain.viewmodel.CafFaceLivenessEvent
import io.caf.sdk.caffaceliveness.domain.viewmodel.CafFaceLivenessUiEvent
import io.caf.sdk.caffaceliveness.domain.viewmodel.CafFaceLivenessViewModel
import io.caf.sdk.caffaceliveness.extension.toCafFaceLivenessError
import io.caf.sdk.caffaceliveness.extension.toCafFaceLivenessFailure
import io.caf.sdk.caffaceliveness.extension.toCafFaceLivenessResult
import io.caf.sdk.caffaceliveness.extension.toCafSdkPlatform
import io.caf.sdk.caffaceliveness.extension.toCafStage
import io.caf.sdk.caffaceliveness.model.CafLivenessError
import io.caf.sdk.caffaceliveness.model.CafLivenessFailure
import io.caf.sdk.caffaceliveness.util.CafFaceLivenessConstants
import io.caf.sdk.common.analytics.CafAnalytics
import io.caf.sdk.common.androidshared.presentation.CafLoadingActivity
import io.caf.sdk.common.androidshared.util.CafDebugMode
import io.caf.sdk.commons.CafColorConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The face-liveness SDK's direct entry point: built by [CafBuilder], started by [startSDK], which
 * runs the state machine and reports its events to the listener.
 */
@Deprecated("This class will be removed in a future release. Use CafSDK as the single entry point for all functionalities.")
class CafFaceLivenessSDK private constructor(private val builder: CafBuilder) {

    /**
     * Set by startSDK and cleared by finish. While context is null, onUiEvent drops every event,
     * so nothing reaches the listener after a run ends.
     */
    private var context: Context? = null
    private var viewModel: CafFaceLivenessViewModel? = null
    private var scope: CoroutineScope? = null
    /**
     * The exact start event of the current run, which retry replays. It is null before startSDK
     * and after finish.
     */
    private var startEvent: CafFaceLivenessEvent.RequestStartSdk? = null
    /**
     * Number of error screens shown so far in this run, compared against builder.retryAttempts;
     * each startSDK resets it.
     */
    private var retries = 0

    /**
     * build hands this builder itself to the SDK, which reads it at start and on each UI event, so
     * setters called after build still change that SDK's settings.
     */
    class CafBuilder {
        /**
         * Defaults are the production stage, the native Android platform, no loading screen, no
         * retries and no listener; with no listener every callback is dropped by the safe calls.
         */
        internal var stage: CafFaceLivenessStage = CafFaceLivenessStage.PROD
        internal var colorConfiguration: CafColorConfiguration? = null
        internal var loadingScreen: Boolean = false
        internal var authBaseUrl: String? = null
        internal var livenessBaseUrl: String? = null
        internal var certificates: List<String>? = null
        internal var screenCaptureEnabled: Boolean = false
        internal var debugMode: Boolean = false
        internal var sdkPlatform: CafFaceLivenessPlatform = CafFaceLivenessPlatform.NATIVE_ANDROID
        internal var executeFaceAuth: Boolean = false
        /**
         * Number of errors that open the retry screen before onError is sent; with 0, the first
         * error goes straight to onError.
         */
        internal var retryAttempts: Int = 0
        internal var entrypoint: String? = null
        internal var listener: CafLivenessListener? = null

        fun setStage(stage: CafFaceLivenessStage) = apply { this.stage = stage }
        fun setColorConfiguration(colorConfiguration: CafColorConfiguration) = apply { this.colorConfiguration = colorConfiguration }
        fun setLoadingScreen(loadingScreen: Boolean) = apply { this.loadingScreen = loadingScreen }
        fun setAuthBaseUrl(authBaseUrl: String) = apply { this.authBaseUrl = authBaseUrl }
        fun setLivenessBaseUrl(livenessBaseUrl: String) = apply { this.livenessBaseUrl = livenessBaseUrl }
        fun setCertificates(certificates: List<String>) = apply { this.certificates = certificates }
        fun setScreenCaptureEnabled(screenCaptureEnabled: Boolean) = apply { this.screenCaptureEnabled = screenCaptureEnabled }
        fun setDebugMode(debugMode: Boolean) = apply { this.debugMode = debugMode }
        fun setSdkPlatform(sdkPlatform: CafFaceLivenessPlatform) = apply { this.sdkPlatform = sdkPlatform }
        fun setExecuteFaceAuth(executeFaceAuth: Boolean) = apply { this.executeFaceAuth = executeFaceAuth }
        fun setRetryAttempt(retryAttempts: Int) = apply { this.retryAttempts = retryAttempts }
        fun setEntrypoint(entrypoint: String) = apply { this.entrypoint = entrypoint }
        fun setListener(listener: CafLivenessListener) = apply { this.listener = listener }
        fun build() = CafFaceLivenessSDK(this)
    }

    /**
     * Starts a run, unless one is already under way (then only logged). The run ends with one of
     * the listener's terminal callbacks.
     */
    fun startSDK(context: Context, mobileToken: String, personId: String, sessionId: String) {
        // The flag is shared by every instance, so a second SDK cannot start while another one's
        // run is under way.
        if (CafFaceLivenessSynchronismModule.hasStarted) {
            CafDebugMode.instance?.log("[CafFaceLivenessSDK] - already started")
            return
        }
        CafFaceLivenessSynchronismModule.hasStarted = true
        CafDebugMode.initCafDebugMode(builder.debugMode)
        CafAnalytics.initAnalytics(
            stage = builder.stage.toCafStage().name,
            sessionId = sessionId,
            platform = builder.sdkPlatform.toCafSdkPlatform(),
            mobileToken = mobileToken,
            entrypoint = builder.entrypoint,
            personId = personId,
            sdkName = CafFaceLivenessConstants.SDK_NAME_VALUE,
            sdkVersion = SDK_VERSION,
        )
        CafAnalytics.logStartSdkEvent(context, CafFaceLivenessConstants.SHARED_PREFS_NAME)
        SdkInstanceRegistry.register(this)
        running = this
        this.context = context
        // A new run starts with no retries used, even when this SDK has run before.
        retries = 0

        val component = GeneratedCafFaceLivenessSdkComponent()
        val viewModel = component.viewModel
        this.viewModel = viewModel
        // SupervisorJob keeps one failed child from cancelling the scope; finish cancels the whole
        // scope, which also stops the collector launched below.
        val scope = CoroutineScope(SupervisorJob() + component.coroutineDispatcher)
        this.scope = scope
        // The collector is launched before the start event is sent below, and it is the only path
        // by which the view model's events reach the listener.
        scope.launch { viewModel.eventFlow.collect { onUiEvent(it) } }

        // The loading screen opens only when the builder asked for it; closeLoadingScreen checks
        // the same flag before broadcasting.
        if (builder.loadingScreen) CafLoadingActivity.startActivity(context)
        startEvent = CafFaceLivenessEvent.RequestStartSdk(
            context = context,
            stage = builder.stage.toCafStage(),
            sessionId = sessionId,
            sdkVersion = SDK_VERSION,
            sdkPlatform = builder.sdkPlatform.toCafSdkPlatform(),
            screenCaptureEnabled = builder.screenCaptureEnabled,
            mobileToken = mobileToken,
            personId = personId,
            authBaseUrl = builder.authBaseUrl,
            livenessBaseUrl = builder.livenessBaseUrl,
            certificates = builder.certificates,
            executeFaceAuth = builder.executeFaceAuth,
        )
        startEvent?.let { viewModel.onEvent(it) }
    }

    /** Runs the state machine again from the start (the retry screen's broadcast). */
    fun retry() {
        CafDebugMode.instance?.log("[CafFaceLivenessSDK] - retry")
        // Before startSDK and after finish there is no start event, so the call only logs.
        val event = startEvent ?: return
        viewModel?.onEvent(event)
    }

    private fun onUiEvent(event: CafFaceLivenessUiEvent) {
        val context = context ?: return
        val listener = builder.listener
        when (event) {
            CafFaceLivenessUiEvent.EmitLoading -> listener?.onLoading()
            CafFaceLivenessUiEvent.EmitLoaded -> {
                closeLoadingScreen(context)
                listener?.onLoaded()
            }
            CafFaceLivenessUiEvent.EmitCancelled -> listener?.onCancel()
            is CafFaceLivenessUiEvent.EmitSuccess -> listener?.onSuccess(event.result.toCafFaceLivenessResult())
            is CafFaceLivenessUiEvent.EmitFailure -> {
                listener?.onFailure(
                    CafLivenessFailure(event.result.toCafFaceLivenessResult(), event.failureType, event.message.asString(context))
                        .toCafFaceLivenessFailure()
                )
                // Failures only ask the view model to finish; the teardown itself runs only when
                // the FinishSdk UI event is handled below.
                viewModel?.onEvent(CafFaceLivenessEvent.FinishSdk)
            }
            is CafFaceLivenessUiEvent.EmitError -> {
                val message = event.message.asString(context)
                // With retryAttempts 2, the first and second errors raise retries to 1 and 2 and
                // open the retry screen, whose broadcast leads to retry. The third error goes to
                // onError and asks the view model to finish.
                if (retries < builder.retryAttempts) {
                    retries++
                    closeLoadingScreen(context)
                    context.startActivity(
                        CafFaceLivenessRetryActivity.requestIntent(context, builder.colorConfiguration, message)
                    )
                } else {
                    listener?.onError(CafLivenessError(event.errorType, message).toCafFaceLivenessError())
                    viewModel?.onEvent(CafFaceLivenessEvent.FinishSdk)
                }
            }
            CafFaceLivenessUiEvent.FinishSdk -> finish(context)
        }
    }

    private fun closeLoadingScreen(context: Context) {
        if (builder.loadingScreen) {
            // setPackage limits the close broadcast to receivers in this app's own package.
            context.sendBroadcast(Intent(CafLoadingActivity.CLOSE_LOADING_SCREEN).setPackage(context.packageName))
        }
    }

    private fun finish(context: Context) {
        closeLoadingScreen(context)
        // Clearing the registry, running and the started flag lets a later startSDK, on this or
        // another instance, begin a new run.
        SdkInstanceRegistry.clear()
        running = null
        CafFaceLivenessSynchronismModule.hasStarted = false
        this.context = null
        viewModel = null
        startEvent = null
        // This runs inside the collector on this scope, so cancelling it last ends that collection
        // after the state above is cleared.
        scope?.cancel()
        scope = null
    }

    private companion object {
        /**
         * Sent both to analytics and in the start event.
         */
        const val SDK_VERSION = "1.0.0"

        /** The run under way keeps its SDK until it finishes: the registry holds it only weakly. */
        @Volatile
        var running: CafFaceLivenessSDK? = null
    }
}
