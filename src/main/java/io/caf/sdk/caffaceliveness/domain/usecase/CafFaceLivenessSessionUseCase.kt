/*
 * Forwards a session request to the session repository and returns its flow of SDK events carrying
 * a CafSessionResult. It logs one debug line first and keeps no state beyond the repository.
 */
package io.caf.sdk.caffaceliveness.domain.usecase

import io.caf.sdk.caffaceliveness.domain.model.CafSessionResult
import io.caf.sdk.caffaceliveness.domain.repository.CafSessionRepository
import io.caf.sdk.common.androidshared.model.CafSdkEvent
import io.caf.sdk.common.androidshared.util.CafDebugMode
import io.caf.sdk.common.jvmshared.constants.CafStage
import kotlinx.coroutines.flow.Flow

internal class CafFaceLivenessSessionUseCase(
    private val repository: CafSessionRepository,
) {
    internal suspend operator fun invoke(
        stage: CafStage,
        mobileToken: String,
        personId: String,
        sdkVersion: String,
        authBaseUrl: String?,
    ): Flow<CafSdkEvent<CafSessionResult>> {
        CafDebugMode.instance?.log("[CafFaceLivenessSessionUseCase] - Calling repository")

        // This signature takes personId before sdkVersion, but the repository takes sdkVersion
        // first, so named arguments keep the two strings from being swapped.
        return repository(
            stage = stage,
            mobileToken = mobileToken,
            sdkVersion = sdkVersion,
            personId = personId,
            authBaseUrl = authBaseUrl,
        )
    }
}
