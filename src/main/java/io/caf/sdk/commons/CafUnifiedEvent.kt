/*
 * Defines the closed set of events reported to a callback: results, errors, failures, log lines,
 * and the cancelled, loaded and loading states.
 */
package io.caf.sdk.commons

sealed interface CafUnifiedEvent {

    data class Success(val response: List<CafUnifiedResponse>) : CafUnifiedEvent

    data class Error(val type: CafErrorType, val description: String) : CafUnifiedEvent

    /**
     * Unlike Error, this event also carries the raw response text.
     */
    data class Failure(val response: String, val type: CafFailureType, val description: String) :
        CafUnifiedEvent

    data class Log(val level: CafLogLevel, val message: String) : CafUnifiedEvent

    data object Cancelled : CafUnifiedEvent

    data object Loaded : CafUnifiedEvent

    data object Loading : CafUnifiedEvent

}
