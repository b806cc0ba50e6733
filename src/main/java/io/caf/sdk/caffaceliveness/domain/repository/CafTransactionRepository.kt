/*
 * Declares the public contract for submitting a transaction tied to a liveness session. It returns
 * a flow of SDK events that carry strings.
 */
package io.caf.sdk.caffaceliveness.domain.repository

import io.caf.sdk.common.androidshared.model.CafSdkEvent
import io.caf.sdk.common.fingerprint.domain.model.CafFingerprintResult
import io.caf.sdk.common.jvmshared.constants.CafStage
import kotlinx.coroutines.flow.Flow

interface CafTransactionRepository {
    /**
     * authBaseUrl, data and fingerprint may be null, while executeFaceAuth is a required flag
     * passed on as given.
     */
    suspend operator fun invoke(
        stage: CafStage,
        mobileToken: String,
        personId: String,
        livenessSession: String,
        authBaseUrl: String?,
        data: String?,
        fingerprint: CafFingerprintResult?,
        executeFaceAuth: Boolean,
    ): Flow<CafSdkEvent<String>>
}
