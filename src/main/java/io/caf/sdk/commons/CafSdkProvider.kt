package io.caf.sdk.commons

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.VisibleForTesting

import io.caf.sdk.common.analytics.util.CafAnalyticsUtil
import io.caf.sdk.core.CafCoreLogLevel
import io.caf.sdk.core.CafCoreServices
import io.caf.sdk.core.CafServiceHandler
import io.caf.sdk.core.CafServiceResult

import java.util.ServiceLoader
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Main entry point for the CAF SDK.
 *
 * CafSdkProvider runs the configured services as a sequential chain of handlers.
 * It converts core service results to unified events and reports errors to the application
 * through the builder's callback.
 *
 * Threading:
 * - Service execution is launched on a coroutine scope bound to the main dispatcher
 * - Event callback is invoked from the service handlers' result callback
 *
 * @property sdkBuilder The builder containing configuration and callback
 */
@SuppressLint("VisibleForTests")
class CafSdkProvider private constructor(
    private val sdkBuilder: Builder
) {

    /**
     * Builder for creating CafSdkProvider with immutable configuration.
     *
     * @property mobileToken Authentication token
     * @property personId Unique identifier for the person being verified
     * @property environment Target environment, PROD by default
     * @property configuration SDK configuration specifying which modules to run
     * @property callback Function invoked during SDK execution to report events
     */
    data class Builder(
        val mobileToken: String,
        val personId: String,
        val environment: CafEnvironment = CafEnvironment.PROD,
        val configuration: CafSdkConfiguration,
        val callback: (event: CafUnifiedEvent) -> Unit,
    ) {
        /** Builds the CafSdkProvider instance with this configuration. */
        fun build(): CafSdkProvider {
            return CafSdkProvider(this)
        }
    }

    /** Coroutine scope for asynchronous service execution. */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** Reference to the currently executing coroutine job. */
    private var job: Job? = null

    /**
     * Lazy-loaded map of all available service handlers discovered via ServiceLoader,
     * keyed by the name each handler reports.
     * Services must be registered in META-INF/services/io.caf.sdk.core.CafServiceHandler
     */
    private val cafServices by lazy {
        // The generic argument is erased at runtime, so this keeps every loaded CafServiceHandler.
        // If two handlers report the same name, the later one replaces the earlier.
        ServiceLoader.load(CafServiceHandler::class.java).toList()
            .filterIsInstance<CafServiceHandler<Builder>>()
            .associateBy { it.name }
    }

    /**
     * Converts a list of module types from configuration to core service names.
     *
     * @receiver List of CafModuleType from configuration
     * @return List of corresponding CafCoreServices
     */
    private fun List<CafModuleType>.convertToCafCoreServices() =
        map { CafCoreServices.valueOf(it.name) }

    /**
     * Converts a core error type ordinal to the unified error type.
     *
     * @receiver Ordinal of the CafErrorType from core service result
     * @return Unified CafErrorType for event callback
     */
    @VisibleForTesting
    internal fun Int.convertToCafErrorType() = CafErrorType.entries[this]

    /**
     * Converts a core failure type ordinal to the unified failure type.
     *
     * @receiver Ordinal of the CafFailureType from core service result
     * @return Unified CafFailureType for event callback
     */
    @VisibleForTesting
    internal fun Int.convertToCafFailureType() = CafFailureType.entries[this]

    /**
     * Builds the chain of service handlers for sequential execution.
     * Creates a linked list where each handler calls the next on success.
     *
     * @param context Android context for accessing strings and resources
     * @param servicesName List of CafCoreServices to chain in order
     * @return First handler in the chain
     * @throws IllegalArgumentException if servicesName is empty or a service isn't registered
     */
    private fun createChain(
        context: Context,
        servicesName: List<CafCoreServices>
    ): CafServiceHandler<Builder>? {
        // An empty order is rejected rather than silently producing no events.
        if (servicesName.isEmpty()) {
            throw IllegalArgumentException(
                context.getString(
                    R.string.invalid_execution_sequence
                )
            )
        }
        var first: CafServiceHandler<Builder>? = null
        var current: CafServiceHandler<Builder>? = null
        for (serviceName in servicesName) {
            val service =
                cafServices[serviceName] ?: throw IllegalArgumentException(
                    context.getString(
                        R.string.service_not_found, serviceName.name
                    )
                )
            // first is null only on the first iteration, because every other path either assigns a
            // service or throws.
            if (first == null) {
                first = service
                current = service
            } else {
                // Whatever setNext returns becomes the handler that the following service is
                // attached to. A service listed twice resolves to the same handler instance from
                // cafServices.
                current = current?.setNext(service)
            }
        }
        // This is never null here, because a non-empty list either sets first or throws.
        return first
    }

    /**
     * Converts a core log level to the unified log level.
     *
     * @receiver Core service log level
     * @return Unified CafLogLevel for application
     */
    @VisibleForTesting
    internal fun CafCoreLogLevel.toLogLevel() =
        when (this) {
            // The when has no else branch, so a new CafCoreLogLevel constant will not compile
            // until it is mapped here.
            CafCoreLogLevel.DEBUG -> CafLogLevel.DEBUG
            CafCoreLogLevel.USAGE -> CafLogLevel.USAGE
            CafCoreLogLevel.INFO -> CafLogLevel.INFO
        }

    /**
     * Starts CAF verification with the configured services.
     * Validates the token and person id, creates a session id and begins service execution.
     *
     * @param context Android context for accessing app resources
     */
    fun start(context: Context) {
        // The token is checked with isEmpty, so a whitespace-only token passes. The person id at
        // 178 is checked with isBlank and rejects whitespace. Both failures are reported as
        // TOKEN_EXCEPTION and return before any job starts.
        if (sdkBuilder.mobileToken.isEmpty()) {
            sdkBuilder.callback(
                CafUnifiedEvent.Error(
                    CafErrorType.TOKEN_EXCEPTION, context.getString(
                        io.caf.sdk.core.R.string.mobile_token_is_required
                    )
                )
            )
            return
        }
        if (sdkBuilder.personId.isBlank()) {
            sdkBuilder.callback(
                CafUnifiedEvent.Error(
                    CafErrorType.TOKEN_EXCEPTION, context.getString(
                        io.caf.sdk.core.R.string.person_id_is_required
                    )
                )
            )
            return
        }
        val sessionId = CafAnalyticsUtil.generateSessionId(
            sdkBuilder.mobileToken, sdkBuilder.personId
        )
        // Calling start again cancels the previous run. successResults is created inside each
        // launch, so runs never share responses.
        job?.cancel()
        job = coroutineScope.launch {
            val successResults = mutableListOf<CafUnifiedResponse>()
            try {
                // Every exception thrown while building the chain lands in the catch below as
                // SEQUENCE_INVALID. That covers an empty presentationOrder, an unregistered
                // service, and a module name with no matching CafCoreServices constant, for which
                // valueOf throws.
                createChain(
                    context, sdkBuilder.configuration.presentationOrder.convertToCafCoreServices()
                )?.handle(
                    context, sessionId, sdkBuilder
                ) { result ->
                    // Converts the service result to a unified event and stops the job on terminal states
                    val event = when (result) {
                        is CafServiceResult.Log -> CafUnifiedEvent.Log(
                            result.level.toLogLevel(),
                            result.message
                        )

                        is CafServiceResult.Cancelled -> CafUnifiedEvent.Cancelled
                        is CafServiceResult.Error -> CafUnifiedEvent.Error(
                            result.errorType.convertToCafErrorType(),
                            result.errorMessage
                        )

                        is CafServiceResult.Failure -> CafUnifiedEvent.Failure(
                            result.signedResponse,
                            result.failureType.convertToCafFailureType(),
                            result.failureMessage
                        )

                        is CafServiceResult.Loaded -> CafUnifiedEvent.Loaded
                        is CafServiceResult.Loading -> CafUnifiedEvent.Loading
                        is CafServiceResult.Success -> handleSuccess(
                            result, successResults, sdkBuilder
                        )

                        else -> null
                    }
                    event?.let {
                        sdkBuilder.callback(it)
                        // Clear collected responses once they have been delivered
                        if (it is CafUnifiedEvent.Success) {
                            // Clearing here means that, without waitForAllServices, each Success
                            // event carries only the responses gathered since the previous one.
                            successResults.clear()
                        }
                    }

                    // Cancellation happens after the event is delivered, so the terminal event
                    // still reaches the callback.
                    if (shouldStopJob(result)) {
                        job?.cancel()
                        job = null
                    }
                }
            } catch (exception: Throwable) {
                // This must be rethrown so that job?.cancel() actually ends the coroutine instead
                // of being reported as a SEQUENCE_INVALID error.
                if (exception is CancellationException) {
                    throw exception
                }

                // Catch exceptions from asynchronous coroutines and deliver them to the event callback instead of crashing the app.
                sdkBuilder.callback(
                    CafUnifiedEvent.Error(
                        CafErrorType.SEQUENCE_INVALID, exception.message
                            ?: context.getString(R.string.unknown_error)
                    )
                )
            }
        }
    }

    /**
     * Handles a successful service result, collecting responses and potentially waiting for all steps.
     *
     * @param success Success result from current service
     * @param successResults Accumulated responses from preceding services
     * @param sdkBuilder Builder containing configuration (waitForAllServices flag)
     * @return CafUnifiedEvent.Success with all responses or null if waiting for more services
     */
    @VisibleForTesting
    internal fun handleSuccess(
        success: CafServiceResult.Success,
        successResults: MutableList<CafUnifiedResponse>,
        sdkBuilder: Builder
    ): CafUnifiedEvent? {
        val waitForAllServices = sdkBuilder.configuration.waitForAllServices
        successResults.add(
            CafUnifiedResponse(
                success.response.moduleName,
                success.response.signedResponse
            )
        )
        // With waitForAllServices on and three services, the first two successes (hasNextStep
        // true) return null and the third returns one Success holding all three responses. With it
        // off, every success is delivered at once. toList() copies the list, so clearing
        // successResults afterwards leaves the delivered event intact.
        return if (waitForAllServices && success.hasNextStep) null else CafUnifiedEvent.Success(
            successResults.toList()
        )
    }

    /**
     * Determines whether the current job should be stopped based on the service result.
     * Jobs stop on error, cancellation, or final successful step.
     *
     * @param result The service result to check
     * @return true if job should stop, false otherwise
     */
    @VisibleForTesting
    internal fun shouldStopJob(result: CafServiceResult): Boolean {
        // && binds tighter than ||, so a Success stops the job only when it has no next step.
        // Failure, Log, Loading and Loaded never stop it.
        return result is CafServiceResult.Error || result is CafServiceResult.Cancelled || result is CafServiceResult.Success && !result.hasNextStep
    }
}
