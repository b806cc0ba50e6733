/*
 * Exposes three backend calls (attestation, upload and international document validation) behind
 * one dispatch entry point, each signing its payload with a stage-specific request builder and
 * sending it through a shared executor. The builder's attestationToken is shared state:
 * submitAttestation replaces it with the token from a successful response, and every later request
 * carries whichever token was stored last. Upload is two steps: a signed POST that returns an
 * upload URL, then a PUT of the local file to that URL. Each call turns any failure except
 * coroutine cancellation into an unsuccessful HttpResponse instead of throwing.
 */
package api.client

import app.attestation.AttestationClient
import app.attestation.HttpStatusException
import app.cache.TaggedHandler
import app.client.ApiClient as NetworkClient
import app.attestation.AttestationClient2
import app.http.HttpHelper
import app.http.AttestationRequest
import app.api.HttpMethod
import app.http.HttpRequest
import api.HttpResponse
import app.http.UploadRequest
import app.http.ValidationRequest
import app.platform.PlatformFileHelper
import app.http.Environment2
import api.model.AttestationResponse
import api.model.UploadInput
import api.model.UploadUrlResponse
import api.result.UploadResult
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive

class ApiClient(
    private val stage: Environment2
) : ApiService {

    private val platformFileHelper = PlatformFileHelper(5)
    private val requestBuilder: AttestationClient2
    private val httpExecutor: AttestationClient

    init {
        val httpHelper = HttpHelper
        val networkClient = NetworkClient(httpHelper)

        // The stage picks which key string the builder receives, and that builder later signs the
        // headers of every request.
        val apiSecretKey = when (stage) {
            Environment2.DEV -> "m9hTENV2aUyqDvBrgK8VZVm7x89Xfjt4z2UrfNGNUvWAHfgAFaZk78LzS3KkfzJ7HPVxJa96"
            Environment2.BETA -> "LLKK9HgKNjCsxgyPScq5xz727mPB9z73yfcL2sc4BbTTNJ3KMrDWDM3UTe3BpuTzbS6epmvk"
            Environment2.PROD -> "jESHZ5GpZPvPe5pXt5D9WXrXWvvKAawrdzYDPRE3yNN2Uur78RGZAdrZvVwXrvdnMKHsBpHU"
        }

        requestBuilder = AttestationClient2(stage, apiSecretKey)
        // The executor and this class hold the same builder, so a token stored here is seen by
        // later requests too.
        httpExecutor = AttestationClient(networkClient, requestBuilder)
    }

    suspend fun submitAttestation(
        headers: Map<String, String>,
        payload: String
    ): HttpResponse = try {
        // The request is captured before its headers are signed and before the request is built.
        requestBuilder.captureRequest(payload, headers)
        val request = AttestationRequest(
            stage,
            requestBuilder.attestationToken,
            requestBuilder.signHeaders(payload, headers),
            payload
        )

        val response = httpExecutor.requestAttestation(request)
        // A non-2xx status or an empty body throws here and goes to the catch, so the body is
        // never null at the `!!` below.
        requireNonEmptyBody(response)

        val attestationResponse = Json.decodeFromString<AttestationResponse>(response.body!!)
        // The new token is kept only after the response decodes, so a failed or malformed reply
        // leaves the old token in place.
        requestBuilder.attestationToken = attestationResponse.token
        response
    } catch (e: Throwable) {
        // Cancellation is rethrown so that a cancelled coroutine stops instead of being reported
        // as a 500 response.
        if (e is CancellationException) throw e
        val statusCode: Int
        val errorHeaders: Map<String, String>
        val body: String

        // For example, HttpStatusException(404, "x", h) becomes HttpResponse(false, 404, h, "x"),
        // while any other exception with message "timeout" becomes a 500 with body "Internal
        // Server Error: timeout".
        when (e) {
            is HttpStatusException -> {
                statusCode = e.statusCode
                errorHeaders = e.headers
                body = e.message ?: ""
            }
            else -> {
                statusCode = 500
                errorHeaders = emptyMap()
                body = "Internal Server Error: ${e.message}"
            }
        }

        HttpResponse(
            false,
            statusCode,
            errorHeaders,
            body
        )
    }

    fun buildUploadRequest(contentType: String, headers: Map<String, String>) : UploadRequest {
        // The content type is written as an escaped JSON string literal
        val payload = "{ \"contentType\": ${JsonPrimitive(contentType)} }"
        return UploadRequest(
            stage.baseUrl,
            HttpMethod.POST,
            "uploads",
            requestBuilder.attestationToken,
            requestBuilder.signHeaders(payload, headers),
            payload
        )
    }

    suspend fun validateInternational(
        headers: Map<String, String>,
        payload: String
    ): HttpResponse = try {
        val request = ValidationRequest(
            stage.baseUrl,
            HttpMethod.POST,
            "documents/validation-international",
            requestBuilder.attestationToken,
            requestBuilder.signHeaders(payload, headers),
            payload
        )

        val response = httpExecutor.requestAttestation(request)
        requireNonEmptyBody(response)

        response
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        val statusCode: Int
        val errorHeaders: Map<String, String>
        val body: String

        when (e) {
            is HttpStatusException -> {
                statusCode = e.statusCode
                errorHeaders = e.headers
                body = e.message ?: ""
            }
            else -> {
                statusCode = 500
                errorHeaders = emptyMap()
                body = "Internal Server Error: ${e.message}"
            }
        }

        HttpResponse(
            false,
            statusCode,
            errorHeaders,
            body
        )
    }

    override suspend fun dispatch(
        endpoint: String,
        headers: Map<String, String>,
        payload: String
    ): HttpResponse {
        // The endpoint is lowercased before matching, so "Uploads" also matches. An unknown
        // endpoint returns 404 without any network call.
        return when (endpoint.lowercase()) {
            "attestations" ->
                submitAttestation(headers, payload)
            "uploads" ->
                upload(headers, payload)
            "documents/validation-international" ->
                validateInternational(headers, payload)
            else ->
                HttpResponse(false, 404, emptyMap(), "Invalid endpoint: $endpoint")
        }
    }

    suspend fun upload(
        headers: Map<String, String>,
        input: String
    ): HttpResponse = try {
        // The input must be JSON that holds the contentType and the file path. Malformed input is
        // not an HttpStatusException, so it ends as a 500.
        val uploadInput = Json.decodeFromString<UploadInput>(input)
        val request = buildUploadRequest(uploadInput.contentType, headers)
        val response = httpExecutor.requestAttestation(request)
        requireNonEmptyBody(response)

        val uploadResponse = Json.decodeFromString<UploadUrlResponse>(response.body!!)
        val uploadUrl = uploadResponse.uploadUrl
        val responseHeaders = response.headers
        val responseStatusCode = response.statusCode

        // This check runs after the POST succeeded, so a missing URL is reported with the POST's
        // own status, for example 200, but marked unsuccessful.
        if (uploadUrl.isNullOrEmpty()) throw HttpStatusException(
            responseStatusCode,
            "Request Error: Error with upload URL",
            responseHeaders
        )

        val networkRequest = HttpRequest(
            baseUrl = uploadUrl,
            method = HttpMethod.PUT
        )

        val fileHandler = TaggedHandler(uploadInput.path, 6)
        val file = fileHandler.second as File
        // The file is checked before the PUT, so a bad path never reaches the upload URL.
        if (!file.exists()) throw HttpStatusException(
            responseStatusCode,
            "File not found at path: ${uploadInput.path}",
            responseHeaders
        )
        val submitResponse = httpExecutor.submitAttestation(
            networkRequest,
            fileHandler,
            uploadInput.contentType
        )
        // The PUT only has to succeed; unlike the POST, its body may be empty.
        requireSuccess(submitResponse)

        val uploadResult = UploadResult(
            uploadResponse.id,
            uploadResponse.key
        )

        // The result takes the PUT's status and the POST's headers, and its body is the id and key
        // from the upload URL response.
        HttpResponse(
            true,
            submitResponse.statusCode,
            response.headers,
            Json.encodeToString(uploadResult)
        )
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        val statusCode: Int
        val errorHeaders: Map<String, String>
        val body: String

        when (e) {
            is HttpStatusException -> {
                statusCode = e.statusCode
                errorHeaders = e.headers
                body = e.message ?: ""
            }
            else -> {
                statusCode = 500
                errorHeaders = emptyMap()
                body = "Internal Server Error: ${e.message}"
            }
        }

        HttpResponse(
            false,
            statusCode,
            errorHeaders,
            body
        )
    }

    companion object {
        fun requireSuccess(response: HttpResponse) {
            val code = response.statusCode
            // For example, 204 passes, while 302 or 500 throw with the status and body in the
            // message.
            if (code !in 200..299) {
                val body = response.body ?: ""
                throw HttpStatusException(code, "Request failed with status $code: $body", response.headers)
            }
        }

        fun requireNonEmptyBody(response: HttpResponse) {
            requireSuccess(response)
            // A successful status with a null or empty body is still reported as a 500, with the
            // original headers.
            if (response.body.isNullOrEmpty()) throw HttpStatusException(500, "Request Error: Empty response body", response.headers)
        }
    }
}
