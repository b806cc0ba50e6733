/*
 * Wraps the fingerprint repository so callers get a flow of fingerprint results from just a
 * Context. It writes one debug log line before delegating and holds no state beyond the injected
 * repository.
 */
package io.caf.sdk.caffaceliveness.domain.usecase

import android.content.Context
import io.caf.sdk.common.androidshared.model.CafResult
import io.caf.sdk.common.androidshared.util.CafDebugMode
import io.caf.sdk.common.fingerprint.domain.model.CafFingerprintResult
import io.caf.sdk.common.fingerprint.domain.repository.CafFaceLivenessFingerprintRepository
import kotlinx.coroutines.flow.Flow

internal class CafFaceLivenessFingerprintUseCase(
    private val repository: CafFaceLivenessFingerprintRepository,
) {
    internal suspend operator fun invoke(
        context: Context,
    ): Flow<CafResult<CafFingerprintResult>> {
        // The safe call skips logging when no debug mode instance is set; delegation happens
        // either way.
        CafDebugMode.instance?.log("[CafFaceLivenessFingerprintUseCase] - Calling repository")
        // The repository's flow is returned as is, with no mapping or error handling added here.
        return repository(
            context = context,
        )
    }
}
