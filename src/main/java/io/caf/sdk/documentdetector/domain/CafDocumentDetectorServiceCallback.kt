/*
 * Delivers detector outcomes, with errors kept apart from other service results.
 */
package io.caf.sdk.documentdetector.domain

import io.caf.sdk.core.CafServiceResult

interface CafDocumentDetectorServiceCallback {
    fun onError(error: CafServiceResult.Error)

    fun onResult(result: CafServiceResult)
}
