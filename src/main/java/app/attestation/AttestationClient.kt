/*
 * Sends API requests and file uploads, and when a response counts as a 403 it asks the token
 * manager to verify attestation and, only if that succeeds, sends the same request once more. Both
 * public methods pass their first response to handleResponse together with a retry lambda.
 * handleResponse gives the token manager this client and getAttestationsEndpoint so that it can
 * build signed attestation requests.
 */
package app.attestation

import app.cache.TaggedHandler
import app.client.ApiClient
import app.http.Environment2
import app.http.FilePostSender
import app.http.HttpHelper
import api.ApiEndpoints
import app.http.AttestationRequest as CafAttestationsEndpoint
import app.http.HttpRequest
import api.HttpResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AttestationClient(
    private val httpClient: ApiClient,
    private val tokenManager: AttestationClient2
) {

    /**
     * Sends the request; if it is rejected with a 403, verifies attestation
     * and sends it again with the attestation token set.
     */
    suspend fun requestAttestation(endpoints: ApiEndpoints): HttpResponse {
        return handleResponse(httpClient.execute(endpoints)) {
            // Runs only after verification succeeded, so the token read here is the one just
            // verified; it is written onto the caller's endpoints object before that object is
            // sent again.
            endpoints.attestationToken = tokenManager.attestationToken
            // Retry.
            return@handleResponse httpClient.execute(endpoints)
        }
    }

    suspend fun submitAttestation(
        baseRequest: HttpRequest,
        file: TaggedHandler,
        sha: String
    ): HttpResponse {
        // The upload runs on the IO dispatcher, and the cast requires the client's transport to be
        // an HttpHelper.
        val response: HttpResponse = withContext(Dispatchers.IO) {
            FilePostSender((httpClient.transport as HttpHelper), baseRequest, file, sha).send()
        }
        return handleResponse(response) {
            return@handleResponse withContext(Dispatchers.IO) {
                // The retry builds a new FilePostSender from the same arguments rather than
                // reusing the first sender.
                FilePostSender((httpClient.transport as HttpHelper), baseRequest, file, sha).send()
            }
        }
    }

    private fun getAttestationsEndpoint(
        stage: Environment2,
        path: String?,
        headers: Map<String, String>,
        body: String
    ): CafAttestationsEndpoint {
        // The token manager signs the headers together with the body before the attestation
        // request is built.
        return CafAttestationsEndpoint(stage, path, tokenManager.signHeaders(body, headers), body)
    }

    private suspend fun handleResponse(
        response: HttpResponse,
        onAttestationOk: suspend () -> HttpResponse
    ): HttpResponse {
        // A status of -1 with any header value containing "403 Forbidden" also counts; a 401, or a
        // -1 without such a header, is returned as is.
        val is403 =
            response.statusCode == 403 || (response.statusCode == -1 && response.headers.values.any { h ->
                h.contains("403 Forbidden")
            })
        if (!is403) {
            return response
        }

        // Verify attestation, then retry only if it succeeded
        val ok = tokenManager.verifyAttestation(
            (this.httpClient),
            this::getAttestationsEndpoint
        )
        // If verification fails, the original 403 response goes back to the caller and the request
        // is not sent again.
        if (!ok) {
            return response
        }

        return onAttestationOk()
    }
}
