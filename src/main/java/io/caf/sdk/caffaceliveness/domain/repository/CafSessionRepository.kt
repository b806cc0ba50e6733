/*
 * Declares the internal contract for opening a session at a given stage. It returns a flow of SDK
 * events that carry a CafSessionResult.
 */
package io.caf.sdk.caffaceliveness.domain.repository

import io.caf.sdk.caffaceliveness.domain.model.CafSessionResult
import io.caf.sdk.common.androidshared.model.CafSdkEvent
import io.caf.sdk.common.jvmshared.constants.CafStage
import kotlinx.coroutines.flow.Flow

internal interface CafSessionRepository {
    /**
     * authBaseUrl is the only nullable argument; every other value is required.
     */
    suspend operator fun invoke(
        stage: CafStage,
        mobileToken: String,
        sdkVersion: String,
        personId: String,
        authBaseUrl: String?,
    ): Flow<CafSdkEvent<CafSessionResult>>
}
