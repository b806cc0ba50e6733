/*
 * Enumerates the two document capture modes, CAPTURE and UPLOAD.
 */
package io.caf.sdk.documentdetector.domain

enum class CafDocumentCaptureMode {
    CAPTURE,
    UPLOAD
}
