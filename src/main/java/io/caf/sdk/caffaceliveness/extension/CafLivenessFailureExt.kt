/*
 * Rebuilds a CafLivenessFailure as CafFaceLivenessFailure, keeping result and message and
 * converting only the failure type.
 */
package io.caf.sdk.caffaceliveness.extension

import io.caf.sdk.caffaceliveness.CafFaceLivenessFailure
import io.caf.sdk.caffaceliveness.model.CafLivenessFailure

fun CafLivenessFailure.toCafFaceLivenessFailure(): CafFaceLivenessFailure {
    return CafFaceLivenessFailure(livenessResult, type.toCafFaceLivenessFailureType(), message)
}
