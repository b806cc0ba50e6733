/*
 * Converts a domain CafAttestationParamsDto into the data-layer CafAttestationParams. Version,
 * platform and previousAttestation are copied unchanged, and settings is converted by its own
 * toModel mapper.
 */
package io.caf.sdk.documentdetector.internationalflow.data.mapper

import io.caf.sdk.documentdetector.internationalflow.data.model.CafAttestationParams
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafAttestationParamsDto

internal fun CafAttestationParamsDto.toModel(): CafAttestationParams = CafAttestationParams(
    version = version,
    platform = platform,
    settings = settings.toModel(),
    previousAttestation = previousAttestation,
)
