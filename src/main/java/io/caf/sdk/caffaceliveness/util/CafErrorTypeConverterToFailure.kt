package io.caf.sdk.caffaceliveness.util

import io.caf.sdk.common.jvmshared.enums.CafErrorType

internal object CafErrorTypeConverterToFailure {
    /**
     * Converts CafErrorType into failure string
     *
     * @param errorType Error type enum to convert
     *
     * @return String based on error type
     */
    fun convertErrorTypeToFailure(errorType: CafErrorType): String {
        // Only camera-permission and token errors count as failures. Every other error type maps
        // to the error result.
        return when (errorType) {
            CafErrorType.CameraPermission,
            CafErrorType.TokenException -> CafFaceLivenessConstants.FINISH_WITH_FAILURE
            else -> CafFaceLivenessConstants.FINISH_WITH_ERROR
        }
    }
}
