/*
 * Translates the shared CafErrorType values into what the face liveness module exposes: a
 * lower-camel-case name and the module's own error enum. Both mappings go constant by constant by
 * name, and each uses an exhaustive when with no else branch, so a new CafErrorType constant stops
 * compilation until it is handled here.
 */
package io.caf.sdk.caffaceliveness.extension

import io.caf.sdk.caffaceliveness.CafFaceLivenessErrorType
import io.caf.sdk.common.jvmshared.enums.CafErrorType

/**
 * Each name lowers the first letter of the constant, as CameraPermission gives cameraPermission;
 * the strings are literals, not derived.
 */
fun CafErrorType.asCamelCase(): String {
    return when (this) {
        CafErrorType.GenericException -> "genericException"
        CafErrorType.CameraPermission -> "cameraPermission"
        CafErrorType.NetworkException -> "networkException"
        CafErrorType.ServerException -> "serverException"
        CafErrorType.TokenException -> "tokenException"
        CafErrorType.LivenessException -> "livenessException"
        CafErrorType.UnsupportedDevice -> "unsupportedDevice"
        CafErrorType.FingerprintException -> "fingerprintException"
    }
}

/**
 * toCafFaceLivenessError calls this to convert the type field of a CafLivenessError.
 */
internal fun CafErrorType.toCafFaceLivenessErrorType(): CafFaceLivenessErrorType {
    return when (this) {
        CafErrorType.GenericException -> CafFaceLivenessErrorType.GenericException
        CafErrorType.CameraPermission -> CafFaceLivenessErrorType.CameraPermission
        CafErrorType.NetworkException -> CafFaceLivenessErrorType.NetworkException
        CafErrorType.ServerException -> CafFaceLivenessErrorType.ServerException
        CafErrorType.TokenException -> CafFaceLivenessErrorType.TokenException
        CafErrorType.LivenessException -> CafFaceLivenessErrorType.LivenessException
        CafErrorType.UnsupportedDevice -> CafFaceLivenessErrorType.UnsupportedDevice
        CafErrorType.FingerprintException -> CafFaceLivenessErrorType.FingerprintException
    }
}
