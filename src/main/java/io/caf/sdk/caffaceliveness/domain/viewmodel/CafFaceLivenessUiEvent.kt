/*
 * Defines the events a face liveness view model can emit, from loading through a final success,
 * error, failure, cancellation or finish.
 */
package io.caf.sdk.caffaceliveness.domain.viewmodel

import io.caf.sdk.caffaceliveness.domain.model.CafLivenessResult
import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.common.jvmshared.enums.CafErrorType
import io.caf.sdk.common.jvmshared.enums.CafFailureType

/**
 * Being sealed, a `when` over these events can cover every case without an else branch.
 */
internal sealed interface CafFaceLivenessUiEvent {
    data object EmitLoaded : CafFaceLivenessUiEvent
    data object EmitLoading : CafFaceLivenessUiEvent
    data object EmitCancelled : CafFaceLivenessUiEvent
    data class EmitSuccess(val result: CafLivenessResult) : CafFaceLivenessUiEvent
    data class EmitError(val errorType: CafErrorType, val message: CafStringValue) : CafFaceLivenessUiEvent
    /**
     * Unlike EmitError, a failure still carries a liveness result alongside its typed reason and
     * message.
     */
    data class EmitFailure(val result: CafLivenessResult, val failureType: CafFailureType, val message: CafStringValue) : CafFaceLivenessUiEvent
    data object FinishSdk : CafFaceLivenessUiEvent
}
