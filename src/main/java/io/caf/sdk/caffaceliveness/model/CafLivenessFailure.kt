/*
 * Carries a public liveness result with the shared failure type and a message, all non-null.
 */
package io.caf.sdk.caffaceliveness.model

import io.caf.sdk.caffaceliveness.CafFaceLivenessResult
import io.caf.sdk.common.jvmshared.enums.CafFailureType

data class CafLivenessFailure(
    val livenessResult: CafFaceLivenessResult,
    val type: CafFailureType,
    val message: String
)
