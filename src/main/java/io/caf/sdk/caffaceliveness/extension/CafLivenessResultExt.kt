/*
 * Exposes a domain CafLivenessResult as the public CafFaceLivenessResult, carrying only its signed
 * response.
 */
package io.caf.sdk.caffaceliveness.extension

import io.caf.sdk.caffaceliveness.CafFaceLivenessResult
import io.caf.sdk.caffaceliveness.domain.model.CafLivenessResult

fun CafLivenessResult.toCafFaceLivenessResult(): CafFaceLivenessResult {
    return CafFaceLivenessResult(signedResponse)
}
