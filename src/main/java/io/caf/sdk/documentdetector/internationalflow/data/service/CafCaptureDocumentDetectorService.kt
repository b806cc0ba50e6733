package io.caf.sdk.documentdetector.internationalflow.data.service

import api.client.ApiClient
import api.client.ApiService
import app.http.Environment2
import app.telemetry.DocumentDetectorHolder

/**
 * Service class for capture documents connect.
 */
internal class CafCaptureDocumentDetectorService {
    /**
     * Invoke function.
     */
    operator fun invoke(): ApiService {

        val env = DocumentDetectorHolder.environment

        // The stage is fixed to "beta"; PROD is used when no environment matches it.
        val environment = Environment2.fromStage("beta") ?: Environment2.PROD

        // Overwrites the shared environment on every call, whatever it held before.
        DocumentDetectorHolder.environment = environment

        // The client is built once; a later environment change does not rebuild it.
        if (DocumentDetectorHolder.apiClient == null) {
            DocumentDetectorHolder.apiClient = ApiClient(DocumentDetectorHolder.environment)
        }

        return DocumentDetectorHolder.apiClient!!
    }
}
