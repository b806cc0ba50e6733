package app.attestation

import api.ApiEndpoints
import app.http.Environment2

/** Makes the attestation request: stage, the last token, headers, body. */
typealias AttestationsEndpointRef = (Environment2, String?, Map<String, String>, String) -> ApiEndpoints
