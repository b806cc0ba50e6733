/*
 * Holds one process-wide capture mode, volatile so threads see updates at once; null means no mode
 * is set.
 */
package io.caf.sdk.documentdetector.domain

object CafDocumentDetectorInternalState {
    @Volatile
    private var mode : CafDocumentCaptureMode? = null

    fun clearCurrentMode() { mode = null }

    fun getCurrentMode(): CafDocumentCaptureMode? = mode

    fun setCurrentMode(mode: CafDocumentCaptureMode) { this.mode = mode }
}
