/*
 * Captures the Authorization header and attestation parameters of an incoming request, sends them
 * with the current attestation token to an endpoint through an ApiClient, and replaces that token
 * with the one returned. captureRequest must run before verifyAttestation, which otherwise throws
 * a 400 error; signHeaders uses only the secret key given at construction.
 */
package app.attestation

import app.client.ApiClient
import app.http.Environment2
import app.model.AttestationParams
import api.model.AttestationResponse
import app.util.HexDigits
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class AttestationClient2(
    val stage: Environment2,
    private val apiSecretKey: String,
) {
    private var attestationParams: AttestationParams? = null
    private var authToken: String? = null
    var attestationToken: String? = null

    @Throws(HttpStatusException::class)
    fun captureRequest(body: String, headers: Map<String, String>) {
        // Captures only once: after both values are set, later calls return without reading the
        // headers or body.
        if (attestationParams == null || authToken == null) {
            val authHeader = headers["Authorization"]
                ?: throw HttpStatusException(400, "Missing mobile token", headers)
            authToken = authHeader
            // The nullable serializer lets a JSON null body store null here, so the next call
            // captures again.
            attestationParams = Json.decodeFromString(AttestationParams.serializer().nullable, body)
        }
    }

    @Throws(HttpStatusException::class)
    suspend fun verifyAttestation(
        apiClient: ApiClient,
        attestationsEndpoint: AttestationsEndpointRef,
    ): Boolean {
        val params = attestationParams
            ?: throw HttpStatusException(400, "Missing attestation parameters", emptyMap())
        val keyId = params.keyId
        val metadata = params.metadata
        val appVersion = params.appVersion
        val buildNumber = params.buildNumber
        val platform = params.platform
        val bundleIdentifier = params.bundleIdentifier
        // Copies the captured fields but sets attestation to the current token, which is null
        // until a verification succeeds or a caller assigns it.
        val attestationRequest = AttestationParams(
            appVersion = appVersion,
            buildNumber = buildNumber,
            platform = platform,
            bundleIdentifier = bundleIdentifier,
            keyId = keyId,
            attestation = attestationToken,
            metadata = metadata,
        )
        val attestationBody = Json.encodeToString(AttestationParams.serializer(), attestationRequest)
        val response = apiClient.execute(
            attestationsEndpoint.invoke(
                stage,
                attestationToken,
                mapOf("Authorization" to authToken.orEmpty()),
                attestationBody,
            ),
        )
        // A failed call or a missing body returns false and leaves the previous token in place.
        if (!response.success) return false
        val body = response.body ?: return false
        attestationToken = Json.decodeFromString(AttestationResponse.serializer(), body).token
        return true
    }

    fun signHeaders(
        body: String,
        headers: Map<String, String>,
    ): Map<String, String> {
        val signingKey = SecretKeySpec(apiSecretKey.toByteArray(Charsets.UTF_8), "HmacSHA256")
        val mac = Mac.getInstance("HmacSHA256").apply { init(signingKey) }
        val digest = mac.doFinal(body.toByteArray(Charsets.UTF_8))
        // Hex-encode the HMAC digest, two characters per byte
        val hexChars = CharArray(digest.size * 2)
        for (i in digest.indices) {
            val value = digest[i].toInt()
            // Masking with 0xff undoes sign extension before the shift: byte 0xF0 becomes -16, and
            // -16 and 0xff is 240, whose upper nibble indexes DIGITS at 15.
            hexChars[i * 2] = HexDigits.DIGITS[(value and 0xff) ushr 4]
            hexChars[i * 2 + 1] = HexDigits.DIGITS[value and 0x0f]
        }
        val signature = hexChars.concatToString()

        // Adding the map replaces any existing Content-Signature entry and leaves the caller's map
        // unchanged.
        return headers + mapOf("Content-Signature" to signature)
    }
}
