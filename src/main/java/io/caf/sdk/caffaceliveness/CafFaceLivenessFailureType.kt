/*
 * Failure categories, mostly about lighting, movement, face position and covered faces.
 */
package io.caf.sdk.caffaceliveness

enum class CafFaceLivenessFailureType {
    UNKNOWN,
    TOO_MUCH_MOVEMENT,
    TOO_BRIGHT,
    TOO_DARK,
    MISALIGNED_FACE,
    EYES_CLOSED,
    FACE_TOO_FAR,
    FACE_TOO_CLOSE,
    SUNGLASSES,
    OBSCURED_FACE,
    MULTIPLE_FACES
}
