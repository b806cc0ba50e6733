/*
 * Runs a face-liveness scan through the JalleLor SDK and turns the session's lifecycle into
 * CafSdkEvent emissions on a flow collector supplied by the caller. The public startScan builds
 * JalleLor options from CafFaceLivenessOptions and stores them in a field. It then calls the
 * private startScan, which creates a session and observes its state flow. Success and failure
 * outcomes go to the caller's callbacks. Connection, cancellation and errors are emitted directly
 * as Loaded, Cancelled or loaded-error events. Debug logging is sent only when a CafDebugMode
 * instance exists.
 */
package io.caf.sdk.caffaceliveness.providers.jallelor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.exception.CameraPermissionException
import com.jallelor.sdk.api.exception.NetworkException
import com.jallelor.sdk.api.exception.SessionCannotBeStartedTwiceException

import io.caf.sdk.caffaceliveness.providers.jallelor.common.model.CafFaceLivenessOptions
import io.caf.sdk.caffaceliveness.providers.jallelor.common.model.CafJalleLorFilters
import io.caf.sdk.caffaceliveness.providers.jallelor.common.provider.CafFaceLivenessJalleLorClient
import io.caf.sdk.common.analytics.CafAnalytics
import io.caf.sdk.common.androidshared.model.CafSdkEvent
import io.caf.sdk.common.androidshared.util.CafDebugMode
import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.common.androidshared.util.emitLoadedError
import io.caf.sdk.common.jvmshared.enums.CafErrorType
import io.caf.sdk.common.jvmshared.enums.CafFailureType

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onSubscription

@PublishedApi
internal class CafFaceLivenessJalleLorClientImpl
@PublishedApi
internal constructor() : CafFaceLivenessJalleLorClient {

    // Written by the public startScan before the private overload reads it. Calling the private
    // startScan first would throw UninitializedPropertyAccessException. Each new scan replaces the
    // options from the previous one.
    private lateinit var options: JalleLor.Options

    override suspend fun startScan(
        context: Context,
        sdkCollector: FlowCollector<CafSdkEvent<String>>,
        cafOptions: CafFaceLivenessOptions,
        onSuccess: suspend (FlowCollector<CafSdkEvent<String>>) -> Unit,
        onFailure: suspend (
            FlowCollector<CafSdkEvent<String>>,
            CafFailureType, String
        ) -> Unit,
    ) {
        // The options object is rebuilt on every call, so settings from an earlier scan do not
        // carry over.
        this.options = JalleLor.Options().apply {
            // Screen Capture
            enableScreenshots = cafOptions.screenCaptureEnabled

            // Filters
            filter = when (cafOptions.filter) {
                // The filter is matched by its string name. Only the exact LINE_DRAWING name
                // selects the line-drawing filter; any other value, including an empty string,
                // falls back to the natural filter.
                CafJalleLorFilters.LINE_DRAWING.filterName -> JalleLor.Options.Filter.LineDrawingFilter()
                else -> JalleLor.Options.Filter.NaturalFilter()
            }

            // Certificate Pinning
            if (cafOptions.isUsingReverseProxy && this.certificates.isNotEmpty()) {
                // Wraps each certificate string from cafOptions in a JalleLor certificate,
                // replacing the list already held by the options.
                this.certificates = cafOptions.certificates.map {
                    JalleLor.Options.Certificate(it)
                }
            }
        }
        sendLog("startScan...")
        startScan(
            collector = sdkCollector,
            context = context,
            authToken = cafOptions.authToken,
            livenessBaseUrl = cafOptions.baseUrl,
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    private suspend fun startScan(
        collector: FlowCollector<CafSdkEvent<String>>,
        context: Context,
        authToken: String,
        livenessBaseUrl: String,
        onSuccess: suspend (FlowCollector<CafSdkEvent<String>>) -> Unit,
        onFailure: suspend (FlowCollector<CafSdkEvent<String>>, CafFailureType, String) -> Unit,
    ) {
        // Only these three exception types are turned into events. Any other exception thrown
        // while creating or observing the session propagates to the caller.
        try {
            sendLog("startScanFlow: context = $context, livenessBaseUrl = $livenessBaseUrl, options = $options")
            val session =
                JalleLor.createSession(context, livenessBaseUrl, authToken, options)
            sendLog("startScanSession: session = $session")

            // Suspends while the session's state flow is collected, so this call returns only when
            // that collection ends.
            observeSessionState(
                collector = collector,
                context = context,
                session = session,
                whenReady = {
                    sendLog("whenReady: session.start()")
                    session.start()
                },
                onSuccess = onSuccess,
                onFailure = onFailure
            )
        } catch (e: NetworkException) {
            sendLog("startScanFlow NetworkException: $e")
            // A null exception message becomes an empty string rather than failing the event.
            collector.emitLoadedError(
                message = CafStringValue.DynamicString(e.message.orEmpty()),
                cafErrorType = CafErrorType.NetworkException
            )
        } catch (e: CameraPermissionException) {
            sendLog("startScanFlow CameraPermissionException: $e")
            collector.emitLoadedError(
                message = CafStringValue.DynamicString(e.message.orEmpty()), CafErrorType.CameraPermission
            )
        } catch (e: SessionCannotBeStartedTwiceException) {
            sendLog("startScanFlow SessionCannotBeStartedTwiceException: $e")
            // No error type is passed here, so this case uses emitLoadedError's default type
            // instead of a specific one.
            collector.emitLoadedError(message = CafStringValue.DynamicString(e.message.orEmpty()))
        }
    }

    // Maps each session state to either an emitted event or a callback. Starting, Connecting and
    // Processing produce nothing.
    private suspend fun observeSessionState(
        collector: FlowCollector<CafSdkEvent<String>>,
        context: Context,
        session: JalleLor.Session,
        whenReady: (() -> Unit)? = null,
        onSuccess: suspend (FlowCollector<CafSdkEvent<String>>) -> Unit,
        onFailure: suspend (FlowCollector<CafSdkEvent<String>>, CafFailureType, String) -> Unit,
    ) {
        // onSubscription runs after the collector is registered on the shared flow, so calling
        // session.start() here means no state emitted by the start is missed.
        session.state.onSubscription {
            sendLog("observeSessionState onSubscription")
            whenReady?.invoke()
        }.collect { state ->
            sendLog("observeSessionState: $state")
            when (state) {
                is JalleLor.State.Starting -> {}
                is JalleLor.State.Connecting -> {}
                is JalleLor.State.Connected -> {
                    // Connected is the point at which the caller is told loading has finished.
                    collector.emit(CafSdkEvent.Loaded())
                }

                is JalleLor.State.Processing -> {}
                is JalleLor.State.Success -> {
                    // No event is emitted here; the caller's onSuccess decides what to send on the
                    // collector.
                    onSuccess(collector)
                }

                is JalleLor.State.Failure -> {
                    // The reason's description is a string resource id, resolved through the
                    // context passed to startScan.
                    val errorDescription = context.getString(state.failureResult.reason.description)
                    val cafFailureType = state.failureResult.reason.toCafFailureType()
                    onFailure(collector, cafFailureType, errorDescription)
                }

                is JalleLor.State.Canceled -> collector.emit(CafSdkEvent.Cancelled())
                is JalleLor.State.Error -> {
                    // A denied camera permission is also recorded in analytics as a CAMERA request
                    // with PERMISSION_DENIED, before the error event is emitted.
                    if (state.exception is CameraPermissionException) {
                        CafAnalytics.logPermissionsEvent(
                            permissions = arrayOf(Manifest.permission.CAMERA),
                            grantResults = intArrayOf(PackageManager.PERMISSION_DENIED)
                        )
                    }

                    // Uses the same error-type mapping as the catch blocks in startScan, so a
                    // failure reported through state and one thrown directly produce the same
                    // event type.
                    when (state.exception) {
                        is CameraPermissionException -> collector.emitLoadedError(
                            message = CafStringValue.DynamicString(state.exception.reason),
                            cafErrorType = CafErrorType.CameraPermission
                        )

                        is NetworkException -> collector.emitLoadedError(
                            message = CafStringValue.DynamicString(state.exception.reason),
                            cafErrorType = CafErrorType.NetworkException
                        )

                        else -> collector.emitLoadedError(
                            message = CafStringValue.DynamicString(state.exception.reason)
                        )
                    }
                }
            }
        }
    }

    private fun sendLog(message: String) {
        // Logging is a no-op when no CafDebugMode instance is set.
        CafDebugMode.instance?.log("[LITE][CafFaceLivenessJalleLorClientImpl] - $message")
    }

    // A one-to-one mapping by constant name. Because the when is used as an expression with no
    // else branch, it must cover every FailureReason for the code to compile.
    private fun JalleLor.FailureReason.toCafFailureType(): CafFailureType {
        return when (this) {
            JalleLor.FailureReason.UNKNOWN -> CafFailureType.UNKNOWN
            JalleLor.FailureReason.TOO_MUCH_MOVEMENT -> CafFailureType.TOO_MUCH_MOVEMENT
            JalleLor.FailureReason.TOO_BRIGHT -> CafFailureType.TOO_BRIGHT
            JalleLor.FailureReason.TOO_DARK -> CafFailureType.TOO_DARK
            JalleLor.FailureReason.MISALIGNED_FACE -> CafFailureType.MISALIGNED_FACE
            JalleLor.FailureReason.EYES_CLOSED -> CafFailureType.EYES_CLOSED
            JalleLor.FailureReason.FACE_TOO_FAR -> CafFailureType.FACE_TOO_FAR
            JalleLor.FailureReason.FACE_TOO_CLOSE -> CafFailureType.FACE_TOO_CLOSE
            JalleLor.FailureReason.SUNGLASSES -> CafFailureType.SUNGLASSES
            JalleLor.FailureReason.OBSCURED_FACE -> CafFailureType.OBSCURED_FACE
            JalleLor.FailureReason.MULTIPLE_FACES -> CafFailureType.MULTIPLE_FACES
        }
    }
}
