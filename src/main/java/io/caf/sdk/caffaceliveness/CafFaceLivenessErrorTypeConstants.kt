/*
 * Plain Int copies of the CafFaceLivenessErrorType codes for use where the enum is not. Each must
 * stay equal to its enum entry: UNSUPPORTED_DEVICE and UnsupportedDevice are both 1007.
 */
package io.caf.sdk.caffaceliveness

object CafFaceLivenessErrorTypeConstants {
    const val GENERIC_EXCEPTION = 1001
    const val CAMERA_PERMISSION = 1002
    const val NETWORK_EXCEPTION = 1003
    const val SERVER_EXCEPTION = 1004
    const val TOKEN_EXCEPTION = 1005
    const val LIVENESS_EXCEPTION = 1006
    const val FINGERPRINT_EXCEPTION = 1008
    const val UNSUPPORTED_DEVICE = 1007
}
