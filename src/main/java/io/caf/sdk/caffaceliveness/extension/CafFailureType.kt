/*
 * Converts each shared CafFailureType into the CafFaceLivenessFailureType constant of the same
 * name, covering UNKNOWN and ten capture-quality causes.
 */
package io.caf.sdk.caffaceliveness.extension

import io.caf.sdk.caffaceliveness.CafFaceLivenessFailureType
import io.caf.sdk.common.jvmshared.enums.CafFailureType

/**
 * Public, unlike the error-type and platform mappings; toCafFaceLivenessFailure calls it for the
 * type field. With no else branch, a constant added to CafFailureType breaks compilation here
 * rather than falling back to UNKNOWN.
 */
fun CafFailureType.toCafFaceLivenessFailureType(): CafFaceLivenessFailureType {
    return when (this) {
        CafFailureType.UNKNOWN -> CafFaceLivenessFailureType.UNKNOWN
        CafFailureType.TOO_MUCH_MOVEMENT -> CafFaceLivenessFailureType.TOO_MUCH_MOVEMENT
        CafFailureType.TOO_BRIGHT -> CafFaceLivenessFailureType.TOO_BRIGHT
        CafFailureType.TOO_DARK -> CafFaceLivenessFailureType.TOO_DARK
        CafFailureType.MISALIGNED_FACE -> CafFaceLivenessFailureType.MISALIGNED_FACE
        CafFailureType.EYES_CLOSED -> CafFaceLivenessFailureType.EYES_CLOSED
        CafFailureType.FACE_TOO_FAR -> CafFaceLivenessFailureType.FACE_TOO_FAR
        CafFailureType.FACE_TOO_CLOSE -> CafFaceLivenessFailureType.FACE_TOO_CLOSE
        CafFailureType.SUNGLASSES -> CafFaceLivenessFailureType.SUNGLASSES
        CafFailureType.OBSCURED_FACE -> CafFaceLivenessFailureType.OBSCURED_FACE
        CafFailureType.MULTIPLE_FACES -> CafFaceLivenessFailureType.MULTIPLE_FACES
    }
}
