/*
 * Event states for an SDK flow: payload-free Loading, Loaded and Cancelled markers, Success with
 * data, and Failure or Error carrying a message plus their own type field.
 */
package io.caf.sdk.common.androidshared.model

import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.common.jvmshared.enums.CafErrorType
import io.caf.sdk.common.jvmshared.enums.CafFailureType

sealed class CafSdkEvent<T>(
    val data: T? = null,
    val description: CafStringValue? = null,
    val cafErrorType: CafErrorType? = null,
    val cafFailureType: CafFailureType? = null,
) {

    class Loading<T>() : CafSdkEvent<T>()
    class Loaded<T>() : CafSdkEvent<T>()

    class Success<T>(data: T) : CafSdkEvent<T>(data = data)

    /**
     * Failure sets only cafFailureType and Error only cafErrorType, so a consumer reads the field
     * that matches the subclass.
     */
    class Failure<T>(
        message: CafStringValue,
        data: T? = null,
        cafFailureType: CafFailureType? = null,
    ) : CafSdkEvent<T>(data = data, description = message, cafFailureType = cafFailureType)

    class Error<T>(
        message: CafStringValue,
        data: T? = null,
        cafErrorType: CafErrorType? = null,
    ) : CafSdkEvent<T>(data = data, description = message, cafErrorType = cafErrorType)

    class Cancelled<T>() : CafSdkEvent<T>()
}
