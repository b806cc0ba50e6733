/*
 * Carries the attestation parameters built by CafAttestationParamsDto.toModel. Only
 * previousAttestation may be null, and settings nests a CafAttestationSettingsParam.
 */
package io.caf.sdk.documentdetector.internationalflow.data.model

import za.b_2

data class CafAttestationParams(
    @b_2("version") val version: Int,
    @b_2("platform") val platform: String,
    @b_2("settings") val settings: CafAttestationSettingsParam,
    @b_2("previousAttestation") val previousAttestation: String?
)
