/*
 * Names four module kinds, where two of them are UI variants of the other two.
 */
package io.caf.sdk.commons

enum class CafModuleType {
    DOCUMENT_DETECTOR,
    DOCUMENT_DETECTOR_UI,
    FACE_LIVENESS,
    FACE_LIVENESS_UI
}
