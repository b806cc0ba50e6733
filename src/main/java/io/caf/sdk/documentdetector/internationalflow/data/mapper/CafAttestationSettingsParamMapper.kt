/*
 * Converts the settings DTO into CafAttestationSettingsParam by copying appName, appVersion and
 * batteryPercentage unchanged. CafAttestationParamsDto.toModel calls it to build the nested
 * settings object.
 */
package io.caf.sdk.documentdetector.internationalflow.data.mapper

import io.caf.sdk.documentdetector.internationalflow.data.model.CafAttestationSettingsParam
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafAttestationSettingsParamDto

internal fun CafAttestationSettingsParamDto.toModel(): CafAttestationSettingsParam =
    CafAttestationSettingsParam(
        appName = appName,
        appVersion = appVersion,
        batteryPercentage = batteryPercentage
    )
