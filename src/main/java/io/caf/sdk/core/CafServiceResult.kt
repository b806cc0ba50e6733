package io.caf.sdk.core

/**
 * What a service in the chain reports. Error and failure types are the ordinals of the unified
 * CafErrorType and CafFailureType.
 */
sealed class CafServiceResult {
    /** hasNext tells whether another service follows this one in the chain. */
    data class Success(val response: CafServiceResponse, val hasNext: Boolean = false) : CafServiceResult() {
        val hasNextStep: Boolean get() = hasNext
    }

    data class Error(val errorType: Int, val errorMessage: String) : CafServiceResult()

    data class Failure(val signedResponse: String, val failureType: Int, val failureMessage: String) :
        CafServiceResult()

    data class Log(val level: CafCoreLogLevel, val message: String) : CafServiceResult()

    data object Cancelled : CafServiceResult()

    data object Loading : CafServiceResult()

    data object Loaded : CafServiceResult()

    /** The service is done and the chain moves on to the next one. */
    data object GoToNextStep : CafServiceResult()
}
