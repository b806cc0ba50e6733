/*
 * Defines the closed set of states for a face liveness flow as a sealed interface, so a when over
 * them can be exhaustive. Singleton objects mark steps that carry no data. Data classes carry
 * provider credentials, fingerprint output, or the signed response and failure details.
 */
package io.caf.sdk.caffaceliveness.domain.viewmodel

import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.common.fingerprint.domain.model.CafFingerprintResult
import io.caf.sdk.common.jvmshared.enums.CafErrorType
import io.caf.sdk.common.jvmshared.enums.CafFailureType

sealed interface CafFaceLivenessState {
    object Init: CafFaceLivenessState

    object Loading: CafFaceLivenessState

    object Loaded: CafFaceLivenessState

    /**
     * Holds the provider credentials before any fingerprint result exists. StartProvider repeats
     * these fields and adds one more.
     */
    data class Fingerprint(
        val provider: String,
        val authToken: String,
        val livenessSession: String,
        val product: String,
        val filter: String,
        val deviceKeyIdentifier: String,
        val publicFaceScanEncryptionKey: String,
        val productionKey: String,
    ): CafFaceLivenessState

    /**
     * fingerprintResult defaults to null, so this state can be built without a fingerprint result.
     */
    data class StartProvider(
        val provider: String,
        val authToken: String,
        val livenessSession: String,
        val filter: String,
        val product: String,
        val deviceKeyIdentifier: String,
        val publicFaceScanEncryptionKey: String,
        val productionKey: String,
        val fingerprintResult: CafFingerprintResult? = null
    ): CafFaceLivenessState

    /**
     * hasFailure defaults to false, with failureType and failureMessage null. The type does not
     * tie the flag to the other two values.
     */
    data class Transaction(
        val livenessSession: String,
        val fingerprintResult: CafFingerprintResult?,
        val data: String?,
        val hasFailure: Boolean = false,
        val failureType: CafFailureType? = null,
        val failureMessage: CafStringValue? = null
    ): CafFaceLivenessState

    object Session: CafFaceLivenessState

    data class Finish(val signedResponse: String): CafFaceLivenessState

    /**
     * Unlike Error, carries a signedResponse alongside the failure details.
     */
    data class Failure(
        val signedResponse: String,
        val failureType: CafFailureType,
        val failureMessage: CafStringValue
    ): CafFaceLivenessState

    object Cancelled: CafFaceLivenessState

    data class Error(
        val errorType: CafErrorType,
        val errorMessage: CafStringValue
    ): CafFaceLivenessState
}
