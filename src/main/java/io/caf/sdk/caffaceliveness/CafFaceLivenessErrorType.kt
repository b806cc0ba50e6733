/*
 * Error categories, each carrying a numeric code from 1001 to 1008;
 * CafFaceLivenessErrorTypeConstants repeats these codes.
 */
package io.caf.sdk.caffaceliveness

enum class CafFaceLivenessErrorType(val errorCode: Int) {
    GenericException(1001),
    CameraPermission(1002),
    NetworkException(1003),
    ServerException(1004),
    TokenException(1005),
    LivenessException(1006),
    UnsupportedDevice(1007),
    FingerprintException(1008)
}
