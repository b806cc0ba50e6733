package io.caf.sdk.documentdetector.internationalflow.domain.dto

/**
 * Class for attestation params dto.
 *
 * @property version version number.
 * @property platform platform name.
 * @property settings [CafAttestationSettingsParamDto] parameters for attestation.
 * @property previousAttestation optional attestation in string format.
 */
data class CafAttestationParamsDto(
    val version: Int = 0,
    val platform: String = "android",
    val settings: CafAttestationSettingsParamDto = CafAttestationSettingsParamDto(),
    val previousAttestation: String? = null
)
