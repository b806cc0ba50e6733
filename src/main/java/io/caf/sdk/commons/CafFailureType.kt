/*
 * Enumerates capture failure reasons, with UNKNOWN declared first so its ordinal is zero.
 */
package io.caf.sdk.commons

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
