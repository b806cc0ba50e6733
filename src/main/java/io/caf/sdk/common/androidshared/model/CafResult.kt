/*
 * Models an operation outcome as Success with optional data, Error with a required message, or
 * Failure that also carries a failure type; callers read the shared base fields directly.
 */
package io.caf.sdk.common.androidshared.model

import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.common.jvmshared.enums.CafFailureType

sealed class CafResult<T>(
    val data: T? = null,
    val message: CafStringValue? = null,
    val cafFailureType: CafFailureType? = null
) {
    class Success<T>(data: T? = null) : CafResult<T>(data)
    class Error<T>(message: CafStringValue, data: T? = null) : CafResult<T>(data, message)
    class Failure<T>(
        message: CafStringValue,
        data: T? = null,
        cafFailureType: CafFailureType? = null
    ) : CafResult<T>(data, message, cafFailureType)
}
