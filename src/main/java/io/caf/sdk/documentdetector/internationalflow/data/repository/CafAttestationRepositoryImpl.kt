/*
 * Sends an attestation request to the "attestations" endpoint and turns the outcome into a
 * CafResult. invoke gets an API client from the injected service and puts the mobile token in the
 * Authorization header. It serializes the model form of the params with Gson and dispatches the
 * request. A successful status yields Success, whose data may be null. Any other status yields an
 * Error carrying the raw body text, and thrown exceptions become Errors with their message, except
 * coroutine cancellation, which is rethrown.
 */
package io.caf.sdk.documentdetector.internationalflow.data.repository

import android.annotation.SuppressLint
import com.google.gson.Gson
import io.caf.sdk.common.androidshared.model.CafResult
import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.documentdetector.internationalflow.data.mapper.toDto
import io.caf.sdk.documentdetector.internationalflow.data.mapper.toModel
import io.caf.sdk.documentdetector.internationalflow.data.model.CafAttestationResult
import io.caf.sdk.documentdetector.internationalflow.data.service.CafCaptureDocumentDetectorService
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafAttestationParamsDto
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafAttestationResultDto
import io.caf.sdk.documentdetector.internationalflow.domain.repository.CafAttestationRepository
import kotlin.coroutines.cancellation.CancellationException

/**
 * The service is called again inside every invoke, so no client is kept between calls.
 */
internal class CafAttestationRepositoryImpl(
    private val service: CafCaptureDocumentDetectorService
) : CafAttestationRepository {

    @SuppressLint("RestrictedApi")
    override suspend fun invoke(
        mobileToken: String,
        attestationParams: CafAttestationParamsDto
    ): CafResult<CafAttestationResultDto> {
        return try {
            val apiClient = service()
            // The token goes out as the header value exactly as passed in; no scheme prefix is
            // added here.
            val headers = mapOf(
                AUTH_HEADER to mobileToken
            )
            val response = apiClient.dispatch(
                requestEndpoint = ATTESTATIONS_ENDPOINT,
                headers = headers,
                requestBody = Gson().toJson(attestationParams.toModel())
            )
            if (response.isSuccessful) {
                // The body, when there is one, is the attestation; success without a body carries
                // no data.
                CafResult.Success(response.body?.let { Gson().d(CafAttestationResult::class.java, it).toDto() })
            } else {
                // A failed status with no body still gives an Error, just with empty message text.
                CafResult.Error(message = CafStringValue.DynamicString(value = response.body.orEmpty()))
            }
        } catch (e: Throwable) {
            // Without this rethrow, catching Throwable would turn a cancelled coroutine into an
            // ordinary Error result and let the caller carry on as if the request had failed.
            if (e is CancellationException) throw e
            CafResult.Error(message = CafStringValue.DynamicString(value = e.message.orEmpty()))
        }
    }

    private companion object {
        const val ATTESTATIONS_ENDPOINT = "attestations"
        const val AUTH_HEADER = "Authorization"
    }
}
