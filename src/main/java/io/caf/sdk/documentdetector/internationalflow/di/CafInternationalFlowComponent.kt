package io.caf.sdk.documentdetector.internationalflow.di

import io.caf.sdk.documentdetector.internationalflow.domain.usecase.CafAttestationUseCase
import io.caf.sdk.documentdetector.internationalflow.domain.usecase.CafUploadUseCase
import io.caf.sdk.documentdetector.internationalflow.domain.usecase.CafVerifyQualityUseCase

/**
 * Generated component interface.
 */
public interface CafInternationalFlowComponent {
    /**
     * Provides [CafAttestationUseCase].
     */
    public val attestationUseCase: CafAttestationUseCase
    /**
     * Provides [CafUploadUseCase].
     */
    public val uploadUseCase: CafUploadUseCase
    /**
     * Provides [CafVerifyQualityUseCase].
     */
    public val verifyQualityUseCase: CafVerifyQualityUseCase
}
