/*
 * Lists failure reasons, with UNKNOWN first, covering lighting, face position, distance, eyes,
 * movement and occlusion.
 */
package io.caf.sdk.common.jvmshared.enums

enum class CafFailureType {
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
    MULTIPLE_FACES,
}
