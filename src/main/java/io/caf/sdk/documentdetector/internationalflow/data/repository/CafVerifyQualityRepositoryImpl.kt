/*
 * Asks the "documents/validation-international" endpoint to judge the quality of documents that
 * have already been uploaded, for a given document type and country. invoke maps each uploaded
 * document DTO to its model and wraps the list, the type and the country code in
 * CafDocumentQualityParams. It serializes that with Gson and dispatches it with no headers through
 * a client obtained from the service. A success with a body yields the converted quality result,
 * and any other response yields a string-resource error. Exceptions become Errors with their
 * message, except cancellation, which propagates.
 */
package io.caf.sdk.documentdetector.internationalflow.data.repository

import android.annotation.SuppressLint
import com.dorlemex.documentdetector.R
import com.google.gson.Gson
import io.caf.sdk.common.androidshared.model.CafResult
import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.documentdetector.internationalflow.data.mapper.toDto
import io.caf.sdk.documentdetector.internationalflow.data.mapper.toModel
import io.caf.sdk.documentdetector.internationalflow.data.model.CafDocumentQualityResult
import io.caf.sdk.documentdetector.internationalflow.data.model.CafDocumentQualityParams
import io.caf.sdk.documentdetector.internationalflow.data.service.CafCaptureDocumentDetectorService
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafDocumentQualityResultDto
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafUploadedDocumentDto
import io.caf.sdk.documentdetector.internationalflow.domain.repository.CafVerifyQualityRepository
import kotlin.coroutines.cancellation.CancellationException

internal class CafVerifyQualityRepositoryImpl(
    private val service: CafCaptureDocumentDetectorService
) : CafVerifyQualityRepository {

    @SuppressLint("RestrictedApi")
    override suspend fun invoke(
        documents: List<CafUploadedDocumentDto>,
        documentType: String,
        countryCode: String
    ): CafResult<CafDocumentQualityResultDto> {
        return try {
            // Built inside the try, so an exception while mapping the documents is reported as an
            // Error instead of escaping invoke.
            val params = CafDocumentQualityParams(
                images = documents.map { it.toModel() },
                documentType = documentType,
                countryCode = countryCode
            )
            // Serialization happens before the client is obtained; if either step throws, control
            // goes to the catch below and no request is sent.
            val requestBody = Gson().toJson(params)
            val apiClient = service()
            // No headers, so, as with uploads, this request carries no Authorization token.
            val headers = mapOf<String, String>()
            val response = apiClient.dispatch(
                requestEndpoint = INTERNATIONAL_VALIDATION_ENDPOINT,
                headers = headers,
                requestBody = requestBody
            )

            when {
                // A successful status still counts as an error when the body is null; the body is
                // the quality result.
                response.isSuccessful && response.body != null ->
                    CafResult.Success(Gson().d(CafDocumentQualityResult::class.java, response.body!!).toDto())
                else ->
                    CafResult.Error(message = CafStringValue.StringResource(R.string.error_request_response_empty))
            }
        } catch (e: Throwable) {
            // Rethrown so that cancelling the caller's coroutine is not turned into an Error
            // result.
            if (e is CancellationException) throw e
            CafResult.Error(message = CafStringValue.DynamicString(value = e.message.orEmpty()))
        }
    }

    private companion object {
        const val INTERNATIONAL_VALIDATION_ENDPOINT = "documents/validation-international"
    }
}
