/*
 * Forwards a transaction request to the transaction repository and returns its string-carrying
 * event flow after logging one debug line. The parameter order matches the repository's. The
 * nullable authBaseUrl, data and fingerprint are passed on without defaults.
 */
package io.caf.sdk.caffaceliveness.domain.usecase

import io.caf.sdk.caffaceliveness.domain.repository.CafTransactionRepository
import io.caf.sdk.common.androidshared.model.CafSdkEvent
import io.caf.sdk.common.androidshared.util.CafDebugMode
import io.caf.sdk.common.fingerprint.domain.model.CafFingerprintResult
import io.caf.sdk.common.jvmshared.constants.CafStage
import kotlinx.coroutines.flow.Flow

internal class CafFaceLivenessTransactionUseCase(
    private val repository: CafTransactionRepository,
) {
    internal suspend operator fun invoke(
        stage: CafStage,
        mobileToken: String,
        personId: String,
        livenessSession: String,
        authBaseUrl: String?,
        data: String?,
        fingerprint: CafFingerprintResult?,
        executeFaceAuth: Boolean,
    ): Flow<CafSdkEvent<String>> {
        CafDebugMode.instance?.log("[CafFaceLivenessTransactionUseCase] - Calling repository")

        // The flow comes back exactly as the repository built it; this method adds no error
        // handling, retry or collection.
        return repository(
            stage = stage,
            mobileToken = mobileToken,
            personId = personId,
            livenessSession = livenessSession,
            authBaseUrl = authBaseUrl,
            data = data,
            fingerprint = fingerprint,
            executeFaceAuth = executeFaceAuth,
        )
    }
}
