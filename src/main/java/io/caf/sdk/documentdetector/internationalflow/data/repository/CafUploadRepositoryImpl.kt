/*
 * Requests an upload from the "uploads" endpoint, sending the content type and file path as a
 * small JSON object with no headers. invoke gets a client from the service, builds the body,
 * dispatches it and maps the response. A success with a body becomes Success holding the converted
 * upload result. A failed status and a missing body both map to the same string-resource error.
 * Exceptions become Errors with their message, while cancellation is rethrown.
 */
package io.caf.sdk.documentdetector.internationalflow.data.repository

import com.dorlemex.documentdetector.R
import com.google.gson.Gson
import io.caf.sdk.common.androidshared.model.CafResult
import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.documentdetector.internationalflow.data.mapper.toDto
import io.caf.sdk.documentdetector.internationalflow.data.model.CafUploadResult
import io.caf.sdk.documentdetector.internationalflow.data.service.CafCaptureDocumentDetectorService
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafUploadResultDto
import io.caf.sdk.documentdetector.internationalflow.domain.repository.CafUploadRepository
import kotlin.coroutines.cancellation.CancellationException

internal class CafUploadRepositoryImpl(
    private val service: CafCaptureDocumentDetectorService
) : CafUploadRepository {

    override suspend fun invoke(
        contentType: String,
        filePath: String
    ): CafResult<CafUploadResultDto> {
        return try {
            val apiClient = service()
            // Unlike the attestation call, no Authorization header is sent on this request.
            val headers = mapOf<String, String>()
            // Serialized so that quotes or backslashes in the values stay valid JSON
            val requestBody = Gson().toJson(
                mapOf("content-type" to contentType, "file-path" to filePath)
            )
            val response = apiClient.dispatch(
                requestEndpoint = UPLOADS_ENDPOINT,
                headers = headers,
                requestBody = requestBody
            )

            // Read once into a local so the null check below smart-casts it for the conversion.
            val responseBody = response.body
            when {
                // A non-success status and an absent body fall into one case, so callers cannot
                // tell them apart and any error text from the server is not passed on.
                !response.isSuccessful || responseBody == null ->
                    CafResult.Error(message = CafStringValue.StringResource(R.string.error_request_response_empty))
                else ->
                    CafResult.Success(
                        data = Gson().d(
                            CafUploadResult::class.java,
                            responseBody
                        ).toDto()
                    )
            }
        } catch (e: Throwable) {
            // Cancellation is propagated rather than reported as an Error, so the calling
            // coroutine stops.
            if (e is CancellationException) throw e
            CafResult.Error(message = CafStringValue.DynamicString(value = e.message.orEmpty()))

        }
    }

    private companion object {
        const val UPLOADS_ENDPOINT = "uploads"
    }
}
