/*
 * Lists the SDK's error categories, each paired with a numeric code from CafErrorTypeConstants. In
 * declaration order the codes run from 1001 through 1008, so errorCode identifies the category as
 * a plain integer.
 */
package io.caf.sdk.common.jvmshared.enums

enum class CafErrorType(val errorCode: Int) {
    GenericException(CafErrorTypeConstants.GENERIC_EXCEPTION),
    CameraPermission(CafErrorTypeConstants.CAMERA_PERMISSION),
    NetworkException(CafErrorTypeConstants.NETWORK_EXCEPTION),
    ServerException(CafErrorTypeConstants.SERVER_EXCEPTION),
    TokenException(CafErrorTypeConstants.TOKEN_EXCEPTION),
    LivenessException(CafErrorTypeConstants.LIVENESS_EXCEPTION),
    UnsupportedDevice(CafErrorTypeConstants.UNSUPPORTED_DEVICE),
    FingerprintException(CafErrorTypeConstants.FINGERPRINT_EXCEPTION)
}
