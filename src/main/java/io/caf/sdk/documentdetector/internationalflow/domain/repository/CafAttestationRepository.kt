/*
 * Declares a suspending contract that takes a mobile token and attestation parameters and yields a
 * CafResult carrying the attestation result; implementations decide how the request is made.
 */
package io.caf.sdk.documentdetector.internationalflow.domain.repository

import io.caf.sdk.common.androidshared.model.CafResult
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafAttestationParamsDto
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafAttestationResultDto

interface CafAttestationRepository {
    suspend operator fun invoke(
        mobileToken: String,
        attestationParams: CafAttestationParamsDto
    ): CafResult<CafAttestationResultDto>
}
