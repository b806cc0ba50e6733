/*
 * Wraps a CafLivenessError as the public CafFaceLivenessError, converting its type and keeping the
 * message.
 */
package io.caf.sdk.caffaceliveness.extension

import io.caf.sdk.caffaceliveness.CafFaceLivenessError
import io.caf.sdk.caffaceliveness.model.CafLivenessError

fun CafLivenessError.toCafFaceLivenessError(): CafFaceLivenessError {
    return CafFaceLivenessError(type.toCafFaceLivenessErrorType(), message)
}
