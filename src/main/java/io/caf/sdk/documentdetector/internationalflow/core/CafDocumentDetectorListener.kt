package io.caf.sdk.documentdetector.internationalflow.core

import com.dorlemex.documentdetector.output.DocumentDetectorResult
import com.dorlemex.documentdetector.output.failure.SDKFailure
import java.io.Serializable

/**
 * Receives the result of a [CafDocumentDetectorSdk] flow. Register it with
 * [CafDocumentDetectorSdk.Builder.setListener].
 * Override the functions to get the result.
 */
interface CafDocumentDetectorListener : Serializable {
    /**
     * Called when the operation is completed successfully.
     */
    fun onSuccess(result: DocumentDetectorResult)

    /**
     * Called when the operation failed.
     */
    fun onFailed(failure: SDKFailure)

    /**
     * Called when the operation is cancelled.
     */
    fun onCancelled()
}
