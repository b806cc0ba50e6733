package app.http

import api.ApiEndpoints
import app.api.HttpMethod

/** A request to path under baseUrl; the attestation token, once set, goes out as its Authorization. */
open class HttpRequest(
    override val baseUrl: String,
    override val method: HttpMethod,
    override val path: String? = null,
    override var attestationToken: String? = null,
    override val headers: Map<String, String>? = null,
    override val body: String? = null
) : ApiEndpoints() {
    override val authorization: String? get() = attestationToken
}

typealias UploadRequest = HttpRequest
typealias ValidationRequest = HttpRequest

/** POST "attestations" on the stage's server. */
class AttestationRequest(
    stage: Environment2,
    attestationToken: String?,
    headers: Map<String, String>,
    body: String
) : HttpRequest(stage.baseUrl, HttpMethod.POST, "attestations", attestationToken, headers, body)
