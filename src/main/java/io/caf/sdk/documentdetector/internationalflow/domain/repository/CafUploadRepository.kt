/*
 * Declares a suspending upload contract: the caller supplies a file path and its content type, and
 * receives a CafResult of the upload result.
 */
package io.caf.sdk.documentdetector.internationalflow.domain.repository

import io.caf.sdk.common.androidshared.model.CafResult
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafUploadResultDto

interface CafUploadRepository {
    suspend operator fun invoke(
        contentType:String,
        filePath: String
    ): CafResult<CafUploadResultDto>
}
