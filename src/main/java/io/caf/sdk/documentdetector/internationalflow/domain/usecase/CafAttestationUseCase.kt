/*
 * Wraps CafAttestationRepository so callers depend on a use case; invoking it forwards the token
 * and parameters unchanged and returns the repository's CafResult as is, with no retries, checks
 * or mapping added here.
 */
package io.caf.sdk.documentdetector.internationalflow.domain.usecase

import io.caf.sdk.common.androidshared.model.CafResult
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafAttestationParamsDto
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafAttestationResultDto
import io.caf.sdk.documentdetector.internationalflow.domain.repository.CafAttestationRepository

class CafAttestationUseCase(
    private val attestationRepository: CafAttestationRepository,
) {
    suspend operator fun invoke(
        mobileToken: String,
        attestationParams: CafAttestationParamsDto
    ): CafResult<CafAttestationResultDto> {
        return attestationRepository(
            mobileToken = mobileToken,
            attestationParams = attestationParams
        )
    }
}
