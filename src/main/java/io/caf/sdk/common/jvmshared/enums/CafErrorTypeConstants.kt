package io.caf.sdk.common.jvmshared.enums

/**
 * An object containing the constants for the CafErrorType enum.
 */
object CafErrorTypeConstants {
    /**
     * Codes run consecutively from 1001, so a new error type should take the next unused number to
     * keep codes unique.
     */
    const val GENERIC_EXCEPTION = 1001
    const val CAMERA_PERMISSION = 1002
    const val NETWORK_EXCEPTION = 1003
    const val SERVER_EXCEPTION = 1004
    const val TOKEN_EXCEPTION = 1005
    const val LIVENESS_EXCEPTION = 1006
    const val UNSUPPORTED_DEVICE = 1007
    const val FINGERPRINT_EXCEPTION = 1008
}
