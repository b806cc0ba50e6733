package io.caf.sdk.documentdetector.internationalflow.domain.dto

/**
 * Class for attestation settings params dto.
 *
 * @property appName name of the app.
 * @property appVersion version of the app.
 * @property batteryPercentage battery percentage.
 */
data class CafAttestationSettingsParamDto(
    val appName: String? = null,
    val appVersion: String? = null,
    val batteryPercentage: String? = null
)
