/*
 * Drives a face-liveness run as a state machine: a single MutableStateFlow holds the current
 * CafFaceLivenessState, and one long-lived collector passes each new value to a handler. Most
 * handlers do their work and then write the next state themselves. The usual path is Init,
 * Session, an optional Fingerprint step, StartProvider, Transaction, and then Finish, Failure or
 * Error. Each use case flow is collected in its own Job on a fresh scope, and its results are
 * turned into state updates. UI outcomes are pushed to the View through eventFlow. onEvent with
 * RequestStartSdk must come first, because every use case reads the lateinit parameters.
 */
package io.caf.sdk.caffaceliveness.domain.viewmodel

import io.caf.sdk.caffaceliveness.domain.R_2
import io.caf.sdk.caffaceliveness.domain.model.CafLivenessResult
import io.caf.sdk.caffaceliveness.domain.model.CafSessionResult
import io.caf.sdk.caffaceliveness.domain.usecase.CafFaceLivenessFingerprintUseCase
import io.caf.sdk.caffaceliveness.domain.usecase.CafFaceLivenessLivenessUseCase
import io.caf.sdk.caffaceliveness.domain.usecase.CafFaceLivenessSessionUseCase
import io.caf.sdk.caffaceliveness.domain.usecase.CafFaceLivenessTransactionUseCase
import io.caf.sdk.common.androidshared.model.CafSdkEvent
import io.caf.sdk.common.androidshared.util.CafDebugMode
import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.common.fingerprint.domain.model.CafFingerprintResult
import io.caf.sdk.common.jvmshared.enums.CafErrorType
import io.caf.sdk.common.jvmshared.enums.CafFailureType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.update

/**
 * Every coroutine this class starts runs on coroutineDispatcher inside a new CoroutineScope. No
 * Job here is a child of another, so each one stops only when it finishes or when it is cancelled
 * explicitly.
 */
internal class CafFaceLivenessViewModel(
    private val sessionUseCase: CafFaceLivenessSessionUseCase,
    private val transactionUseCase: CafFaceLivenessTransactionUseCase,
    private val livenessUseCase: CafFaceLivenessLivenessUseCase,
    private val fingerprintUseCase: CafFaceLivenessFingerprintUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Stays null when no debug instance exists, and then sendLog does nothing.
     */
    private val cafDebugMode: CafDebugMode? = CafDebugMode.instance

    /**
     * Set only by RequestStartSdk in onEvent. A handler that runs before this would throw
     * UninitializedPropertyAccessException inside its try block and end in the Error state.
     */
    private lateinit var parameters: CafFaceLivenessViewModelParameters

    /**
     * Each of these holds the most recent collection of one use case flow. The handler cancels the
     * old Job before launching a new one, so a stage never has two live collections. finishSdk
     * cancels all three.
     */
    private var sessionJobProvider: Job? = null
    private var livenessJobProvider: Job? = null
    private var transactionJobProvider: Job? = null

    /**
     * A null value means no run is active, and the collector skips it. MutableStateFlow drops an
     * update equal to the current value, so writing the same object state twice, for example
     * Loaded, triggers its handler only once.
     */
    internal val state = MutableStateFlow<CafFaceLivenessState?>(null)

    /**
     * Created with no replay and no buffer. emit therefore waits until every current subscriber
     * has taken the event, and an event emitted while the View is not collecting is lost.
     */
    private val _eventFlow = MutableSharedFlow<CafFaceLivenessUiEvent>()
    val eventFlow: SharedFlow<CafFaceLivenessUiEvent> = _eventFlow.asSharedFlow()

    /**
     * Holds the state collector Job. It is a var because finishSdk cancels it and start builds a
     * new one.
     */
    private var livenessJobState: Job

    /**
     * Property initializers run in declaration order before this block, so cafDebugMode, state and
     * _eventFlow already exist when the collector starts reading state.
     */
    init {
        sendLog("Init")
        livenessJobState = generateStateJob()
        sendLog("Created!")
    }

    /**
     * Emit the cancelled event to the View and finish the SDK
     */
    internal suspend fun cancelled() {
        // The event is emitted before finishSdk, so the View receives EmitCancelled ahead of the
        // FinishSdk event that finishSdk sends later.
        _eventFlow.emit(
            CafFaceLivenessUiEvent.EmitCancelled
        )
        finishSdk()
    }

    /**
     * Emit an error event to the View
     */
    internal suspend fun error(errorType: CafErrorType, errorMessage: CafStringValue) {
        // Only informs the View. The Error state has no follow-up, so the run stays in Error until
        // the View sends FinishSdk or a new RequestStartSdk.
        _eventFlow.emit(
            CafFaceLivenessUiEvent.EmitError(
                errorType = errorType,
                message = errorMessage,
            )
        )
    }

    /**
     * Resolve in View when a Transaction request is failed
     */
    internal suspend fun failure(
        signedResponse: String,
        failureType: CafFailureType,
        failureMessage: CafStringValue
    ) {
        // signedResponse comes from a successful transaction that was flagged as failed, so the
        // View receives a signed result together with the failure reason.
        _eventFlow.emit(
            CafFaceLivenessUiEvent.EmitFailure(
                result = CafLivenessResult(signedResponse),
                failureType = failureType,
                message = failureMessage
            )
        )
    }

    /**
     * Collect the fingerprint with the Fingerprint UseCase, then move to StartProvider state
     */
    internal suspend fun fingerprint(
        provider: String,
        authToken: String,
        livenessSession: String,
        product: String,
        filter: String,
        deviceKeyIdentifier: String,
        publicFaceScanEncryptionKey: String,
        productionKey: String
    ) {
        try {
            sendLog("[fingerprint] - Call fingerprintUseCase")
            // single() waits for exactly one emission. An empty flow or a flow with more than one
            // value throws, and the catch below turns that into the Error state.
            val resultSdk = fingerprintUseCase.invoke(parameters.context).single()
            sendLog("[fingerprint] - fingerprintUseCase result: $resultSdk")
            // This has to be the last step. Under collectLatest, the new state cancels this
            // handler's block and starts startProvider with the same session values plus the
            // fingerprint data.
            state.update {
                return@update CafFaceLivenessState.StartProvider(
                    provider = provider,
                    authToken = authToken,
                    livenessSession = livenessSession,
                    filter = filter,
                    product = product,
                    deviceKeyIdentifier = deviceKeyIdentifier,
                    publicFaceScanEncryptionKey = publicFaceScanEncryptionKey,
                    productionKey = productionKey,
                    fingerprintResult = resultSdk.data
                )
            }
        } catch (ex: Throwable) {
            // This catch covers the use case call as well as the single() check.
            onCatchingError(ex)
        }
    }

    /**
     * Reset state, cancel all [Job], and resolve with View to finish SDK
     */
    private fun finishSdk() {
        // Runs on a separate scope so that it can cancel the state collector even when it was
        // called from a handler running inside that collector.
        CoroutineScope(coroutineDispatcher).launch {
            // Suspends once, which lets other coroutines waiting on the dispatcher run before the
            // shutdown sequence begins.
            yield()
            // Emitted before any cancellation, so the View is told to finish while the collector
            // and the use case Jobs are still alive.
            _eventFlow.emit(CafFaceLivenessUiEvent.FinishSdk)
            // After this, start finds isCancelled true and builds a new collector for the next
            // run.
            livenessJobState.cancel()
            livenessJobProvider?.cancel()
            sessionJobProvider?.cancel()
            transactionJobProvider?.cancel()
            // Resetting to null means a later start writes Init to a changed value, so the new
            // collector does see it.
            state.update {
                null
            }
        }
    }

    /**
     * Collect [state] and dispatch each state to its handler
     */
    private fun generateStateJob(): Job {
        // Returns the collector Job so the class can cancel and rebuild it.
        return CoroutineScope(coroutineDispatcher).launch {
            state
                .asStateFlow()
                .collectLatest {
                    // The null written by finishSdk, and the initial null, reach this point and
                    // are ignored.
                    if (it != null) {
                        sendLog("[StateJob]: $it")
                        // The when covers every state the class handles. Adding a state to
                        // CafFaceLivenessState needs a branch here, otherwise that state is not
                        // handled.
                        when (it) {
                            is CafFaceLivenessState.Cancelled -> cancelled()
                            is CafFaceLivenessState.Init -> initialize()
                            is CafFaceLivenessState.Session -> session()
                            is CafFaceLivenessState.Fingerprint -> {
                                fingerprint(
                                    provider = it.provider,
                                    authToken = it.authToken,
                                    livenessSession = it.livenessSession,
                                    product = it.product,
                                    filter = it.filter,
                                    deviceKeyIdentifier = it.deviceKeyIdentifier,
                                    publicFaceScanEncryptionKey = it.publicFaceScanEncryptionKey,
                                    productionKey = it.productionKey
                                )
                            }
                            is CafFaceLivenessState.StartProvider -> {
                                startProvider(
                                    provider = it.provider,
                                    authToken = it.authToken,
                                    livenessSession = it.livenessSession,
                                    filter = it.filter,
                                    product = it.product,
                                    deviceKeyIdentifier = it.deviceKeyIdentifier,
                                    publicFaceScanEncryptionKey = it.publicFaceScanEncryptionKey,
                                    productionKey = it.productionKey,
                                    fingerprintResult = it.fingerprintResult
                                )
                            }
                            is CafFaceLivenessState.Transaction -> transaction(
                                livenessSession = it.livenessSession,
                                fingerprintResult = it.fingerprintResult,
                                data = it.data,
                                hasFailure = it.hasFailure,
                                failureType = it.failureType,
                                failureMessage = it.failureMessage
                            )
                            is CafFaceLivenessState.Error -> error(
                                errorType = it.errorType,
                                errorMessage = it.errorMessage
                            )
                            is CafFaceLivenessState.Failure -> failure(
                                signedResponse = it.signedResponse,
                                failureType = it.failureType,
                                failureMessage = it.failureMessage
                            )
                            is CafFaceLivenessState.Finish -> success(it.signedResponse)
                            is CafFaceLivenessState.Loading -> loading()
                            is CafFaceLivenessState.Loaded -> loaded()
                        }
                    }
                }
        }
    }

    /**
     * Move from Init to Session state
     */
    internal fun initialize() {
        // Only moves to the next state. Session performs the network request.
        sendLog("[initialize] - Change to Session state")
        state.update {
            return@update CafFaceLivenessState.Session
        }
    }

    /**
     * Emit the loaded event to the View
     */
    internal suspend fun loaded() {
        // In session and transaction, loaded and loading are called directly and the state is left
        // as it is. In startProvider they are reached by way of the Loaded and Loading states.
        _eventFlow.emit(CafFaceLivenessUiEvent.EmitLoaded)
    }

    /**
     * Emit the loading event to the View
     */
    internal suspend fun loading() {
        _eventFlow.emit(CafFaceLivenessUiEvent.EmitLoading)
    }

    /**
     * Resolve with UseCase's request if the request is failed
     */
    private fun onCatchingError(exception: Throwable) {
        sendLog("[onCatchingError]: $exception")

        // Every caught exception becomes a GenericException. For example, an exception whose
        // localizedMessage is null gives DynamicString("").
        state.update {
            return@update CafFaceLivenessState.Error(
                errorType = CafErrorType.GenericException,
                errorMessage = CafStringValue.DynamicString(exception.localizedMessage ?: "")
            )
        }
    }

    /**
     * Map a SessionUseCase success result to the next state
     */
    internal fun onSessionSuccess(it: CafSessionResult): CafFaceLivenessState {
        // Any null optional field becomes "" in both branches. For example, with hasFingerprint
        // true and product null, the result is Fingerprint with product set to "". With
        // hasFingerprint false, the fingerprint step is skipped.
        return if (it.hasFingerprint) {
            CafFaceLivenessState.Fingerprint(
                provider = it.provider,
                authToken = it.authToken,
                livenessSession = it.livenessSessionId,
                product = it.product ?: "",
                filter = it.filter ?: "",
                deviceKeyIdentifier = it.deviceKeyIdentifier ?: "",
                publicFaceScanEncryptionKey = it.publicFaceScanEncryptionKey ?: "",
                productionKey = it.productionKey ?: ""
            )
        } else {
            // No fingerprintResult is passed here, so this StartProvider carries whatever default
            // the state type defines.
            CafFaceLivenessState.StartProvider(
                provider = it.provider,
                authToken = it.authToken,
                livenessSession = it.livenessSessionId,
                filter = it.filter ?: "",
                product = it.product ?: "",
                publicFaceScanEncryptionKey = it.publicFaceScanEncryptionKey ?: "",
                deviceKeyIdentifier = it.deviceKeyIdentifier ?: "",
                productionKey = it.productionKey ?: ""
            )
        }
    }

    /**
     * Log with the view model prefix
     */
    internal fun sendLog(text: String) {
        // The fixed prefix marks lines from this class in the shared debug log.
        cafDebugMode?.log("[CafFaceLivenessViewModel] - $text")
    }

    /**
     * Resolve AuthBase Session request with use of SessionUseCase
     */
    internal suspend fun session() {
        try {
            sendLog("[session] - Call sessionUseCase")
            // Cancelling first keeps a repeated Session state from running two session requests at
            // once.
            sessionJobProvider?.cancel()
            // The try block covers only building and launching this flow. Anything thrown inside
            // onEach happens in the launched coroutine, outside the catch below.
            sessionJobProvider = sessionUseCase.invoke(
                stage = parameters.stage,
                mobileToken = parameters.mobileToken,
                personId = parameters.personId,
                sdkVersion = parameters.sdkVersion,
                authBaseUrl = parameters.authBaseUrl
            ).onEach {
                sendLog("[session] - sessionUseCase result: $it")
                // A Success with null data is treated as an authorization failure and becomes
                // TokenException. It does not move on to the next step.
                if (it is CafSdkEvent.Success) {
                    state.update { _ ->
                        it.data?.let { sessionResult ->
                            onSessionSuccess(sessionResult)
                        } ?: CafFaceLivenessState.Error(
                            errorType = CafErrorType.TokenException, errorMessage = CafStringValue.StringResource(
                                resId = R_2.string.caf_face_liveness_authorization_error
                            )
                        )
                    }
                } else if (it is CafSdkEvent.Error) {
                    // A missing error type falls back to ServerException, and a missing
                    // description falls back to the unknown-error string.
                    state.update { _ ->
                        CafFaceLivenessState.Error(
                            errorType = it.cafErrorType ?: CafErrorType.ServerException,
                            errorMessage = it.description ?: CafStringValue.StringResource(
                                resId = R_2.string.caf_face_liveness_unknown_error
                            )
                        )
                    }
                } else if (it is CafSdkEvent.Loading) {
                    // These call the event emitters directly. The state stays Session, so the
                    // collector does not run session again.
                    loading()
                } else if (it is CafSdkEvent.Loaded) {
                    loaded()
                }
            }.launchIn(CoroutineScope(coroutineDispatcher))
        } catch (exception: Throwable) {
            onCatchingError(exception)
        }
    }

    /**
     * Reset internal [livenessJobState] if it's cancelled and update [state] to Init value.
     */
    private fun start() {
        // Needed after finishSdk, which cancels the collector. Without this check, Init would be
        // written to a state that nobody collects.
        if (livenessJobState.isCancelled) {
            sendLog("[start] - Job closed! Restarting...")
            livenessJobState = generateStateJob()
        }
        sendLog("[start] - Change to Init state")
        // If state already equals Init, because no finishSdk came after an earlier start,
        // StateFlow drops this update and initialize does not run again.
        state.update {
            return@update CafFaceLivenessState.Init
        }
    }

    /**
     * Resolve with face scanner. When a result is done, goes to transaction
     */
    internal suspend fun startProvider(
        provider: String,
        authToken: String,
        livenessSession: String,
        filter: String,
        product: String,
        deviceKeyIdentifier: String,
        publicFaceScanEncryptionKey: String,
        productionKey: String,
        fingerprintResult: CafFingerprintResult?
    ) {
        try {
            sendLog("[startProvider] - Call livenessUseCase")
            // Each new StartProvider state replaces the running liveness collection instead of
            // adding another one.
            livenessJobProvider?.cancel()
            livenessJobProvider =
                livenessUseCase.invoke(
                    context = parameters.context,
                    provider = provider,
                    authToken = authToken,
                    filter = filter,
                    product = product,
                    deviceKeyIdentifier = deviceKeyIdentifier,
                    publicFaceScanEncryptionKey = publicFaceScanEncryptionKey,
                    productionKey = productionKey,
                    screenCaptureEnabled = parameters.screenCaptureEnabled,
                    livenessBaseUrl = parameters.livenessBaseUrl,
                    certificates = parameters.certificates
                ).onEach {
                    sendLog("[startProvider] - livenessUseCase result: $it")
                    // Both Success and Failure lead to a Transaction state. Session id and
                    // fingerprint are captured from this call's parameters and travel with it, so
                    // the later states still carry them.
                    if (it is CafSdkEvent.Success) {
                        state.update { _ ->
                            CafFaceLivenessState.Transaction(
                                livenessSession = livenessSession,
                                fingerprintResult = fingerprintResult,
                                data = it.data,
                                hasFailure = false,
                                failureType = null,
                                failureMessage = null
                            )
                        }
                    } else if (it is CafSdkEvent.Error) {
                        // Unlike session and transaction, a missing error type falls back to
                        // GenericException here.
                        state.update { _ ->
                            CafFaceLivenessState.Error(
                                errorType = it.cafErrorType ?: CafErrorType.GenericException,
                                errorMessage = it.description ?: CafStringValue.StringResource(
                                    resId = R_2.string.caf_face_liveness_unknown_error
                                )
                            )
                        }
                    } else if (it is CafSdkEvent.Cancelled) {
                        // Goes through the state machine, so the cancelled handler emits
                        // EmitCancelled and then finishes the SDK.
                        state.update {
                            CafFaceLivenessState.Cancelled
                        }
                    } else if (it is CafSdkEvent.Loaded) {
                        // Loaded and Loading replace the StartProvider state, but the liveness Job
                        // keeps running because it is not tied to the collector.
                        state.update {
                            CafFaceLivenessState.Loaded
                        }
                    } else if (it is CafSdkEvent.Loading) {
                        state.update {
                            CafFaceLivenessState.Loading
                        }
                    } else if (it is CafSdkEvent.Failure) {
                        // hasFailure is true, so the transaction request is still sent, and the
                        // run ends in the Failure state rather than Finish.
                        state.update { _ ->
                            CafFaceLivenessState.Transaction(
                                livenessSession = livenessSession,
                                fingerprintResult = fingerprintResult,
                                data = it.data,
                                hasFailure = true,
                                failureType = it.cafFailureType,
                                failureMessage = it.description
                            )
                        }
                    }
                }.launchIn(CoroutineScope(coroutineDispatcher))
        } catch (exception: Throwable) {
            onCatchingError(exception)
        }
    }

    /**
     * Resolve in View when a Transaction request is successful
     */
    internal suspend fun success(signedResponse: String) {
        // Emitted before finishSdk, so the View gets the result before it is told to finish.
        _eventFlow.emit(
            CafFaceLivenessUiEvent.EmitSuccess(CafLivenessResult(signedResponse))
        )
        finishSdk()
    }

    /**
     * Resolve in Face Transaction UseCase
     */
    internal suspend fun transaction(
        livenessSession: String,
        fingerprintResult: CafFingerprintResult?,
        data: String?,
        hasFailure: Boolean = false,
        failureType: CafFailureType? = null,
        failureMessage: CafStringValue? = null
    ) {
        try {
            sendLog("[transaction] - call transactionUseCase")
            // Cancels an earlier transaction collection, so only the latest Transaction state can
            // produce a result.
            transactionJobProvider?.cancel()
            transactionJobProvider =
                transactionUseCase.invoke(
                    stage = parameters.stage,
                    mobileToken = parameters.mobileToken,
                    personId = parameters.personId,
                    livenessSession = livenessSession,
                    authBaseUrl = parameters.authBaseUrl,
                    data = data,
                    fingerprint = fingerprintResult,
                    executeFaceAuth = parameters.executeFaceAuth
                ).onEach {
                    sendLog("[transaction] - transactionUseCase result: $it")
                    if (it is CafSdkEvent.Success) {
                        // The outcome follows from data and hasFailure. If data is null, the
                        // result is TokenException. If hasFailure is true, the result is Failure.
                        // Otherwise it is Finish. For example, with data "abc", hasFailure true
                        // and failureType null, the result is Failure("abc", UNKNOWN,
                        // unknown-error string).
                        state.update { state ->
                            it.data?.let { jwtSigned ->
                                if (hasFailure) {
                                    // Falls back to UNKNOWN and the unknown-error string when the
                                    // liveness step gave no failure details.
                                    CafFaceLivenessState.Failure(
                                        signedResponse = jwtSigned,
                                        failureType = failureType ?: CafFailureType.UNKNOWN,
                                        failureMessage = failureMessage
                                            ?: CafStringValue.StringResource(R_2.string.caf_face_liveness_unknown_error)
                                    )
                                } else CafFaceLivenessState.Finish(
                                    signedResponse = jwtSigned
                                )
                            } ?: CafFaceLivenessState.Error(
                                errorType = CafErrorType.TokenException,
                                errorMessage = CafStringValue.StringResource(R_2.string.caf_face_liveness_authorization_error),
                            )
                        }
                    } else if (it is CafSdkEvent.Error) {
                        // A missing type or description falls back to ServerException and the
                        // unknown-error string, the same as in session.
                        state.update { _ ->
                            CafFaceLivenessState.Error(
                                errorType = it.cafErrorType ?: CafErrorType.ServerException,
                                errorMessage = it.description ?: CafStringValue.StringResource(
                                    resId = R_2.string.caf_face_liveness_unknown_error
                                )
                            )
                        }
                    } else if (it is CafSdkEvent.Loading) {
                        // Loading is not forwarded during the transaction
                    } else if (it is CafSdkEvent.Loaded) {
                        // Emits the event directly and leaves the Transaction state in place.
                        loaded()
                    } else if (it is CafSdkEvent.Cancelled) {
                        // Calls the handler directly, without a Cancelled state, and it still
                        // finishes the SDK.
                        cancelled()
                    }
                }.launchIn(CoroutineScope(coroutineDispatcher))
        } catch (exception: Throwable) {
            onCatchingError(exception)
        }
    }

    /**
     * Expose [CafFaceLivenessEvent] to inject result from View onto State-Machine
     */
    fun onEvent(event: CafFaceLivenessEvent) {
        // This is the only public entry point. The View sends RequestStartSdk to begin a run and
        // FinishSdk to end it.
        sendLog("[onEvent]: $event")
        when (event) {
            is CafFaceLivenessEvent.RequestStartSdk -> {
                // Replaces any earlier parameters. Jobs that are already running keep the values
                // they read when they were launched.
                parameters = CafFaceLivenessViewModelParameters(
                    context = event.context,
                    stage = event.stage,
                    sdkVersion = event.sdkVersion,
                    sdkPlatform = event.sdkPlatform,
                    screenCaptureEnabled = event.screenCaptureEnabled,
                    mobileToken = event.mobileToken,
                    personId = event.personId,
                    authBaseUrl = event.authBaseUrl,
                    livenessBaseUrl = event.livenessBaseUrl,
                    certificates = event.certificates,
                    executeFaceAuth = event.executeFaceAuth
                )
                // Must come after the parameters are assigned, because writing Init leads directly
                // to session, which reads them.
                start()
            }
            // Runs the same teardown as success and cancellation, and so can be used to stop a run
            // at any state.
            CafFaceLivenessEvent.FinishSdk -> finishSdk()
        }
    }
}
