/*
 * Turns a data-layer upload result into its domain DTO.
 */
package io.caf.sdk.documentdetector.internationalflow.data.mapper

import io.caf.sdk.documentdetector.internationalflow.data.model.CafUploadResult
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafUploadResultDto

fun CafUploadResult.toDto(): CafUploadResultDto {
    // A null bucket or key becomes an empty string, so the DTO never gets null from this mapper.
    return CafUploadResultDto(bucket = bucket ?: "", key = key ?: "")
}
