/*
 * Prepares a local file for upload by working out its MIME type from the path, then handing path
 * and type to CafUploadRepository and returning its CafResult.
 */
package io.caf.sdk.documentdetector.internationalflow.domain.usecase

import io.caf.sdk.common.androidshared.model.CafResult
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafUploadResultDto
import io.caf.sdk.documentdetector.internationalflow.domain.repository.CafUploadRepository
import java.nio.file.Files
import java.nio.file.Paths

class CafUploadUseCase(
    private val uploadRepository: CafUploadRepository,
) {
    suspend operator fun invoke(
        filePath: String
    ): CafResult<CafUploadResultDto> {
        // probeContentType returns null when no installed detector recognises the file, so a file
        // such as scan.xyz falls back to the generic binary type; an IOException it throws
        // propagates to the caller.
        val contentType = Files.probeContentType(Paths.get(filePath)) ?: "application/octet-stream"
        return uploadRepository(
            contentType = contentType,
            filePath = filePath,
        )
    }
}
