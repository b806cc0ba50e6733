package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The body of an attestation request as the flow sends it ({version, platform, settings,
 * previousAttestation}); the retry sends it back with the last token as previousAttestation.
 */
@Serializable
data class AttestationParams(
    @SerialName("version") val appVersion: Int? = null,
    val buildNumber: String? = null,
    val platform: String? = null,
    val bundleIdentifier: String? = null,
    val keyId: String? = null,
    @SerialName("previousAttestation") val attestation: String? = null,
    @SerialName("settings") val metadata: JsonElement? = null
)
