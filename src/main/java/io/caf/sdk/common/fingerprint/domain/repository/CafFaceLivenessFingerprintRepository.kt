/*
 * Contract for a callable repository that, given a Context, emits fingerprint results wrapped in
 * CafResult through a Flow.
 */
package io.caf.sdk.common.fingerprint.domain.repository

import android.content.Context
import io.caf.sdk.common.androidshared.model.CafResult
import io.caf.sdk.common.fingerprint.domain.model.CafFingerprintResult
import kotlinx.coroutines.flow.Flow

internal interface CafFaceLivenessFingerprintRepository {
    suspend operator fun invoke(context: Context): Flow<CafResult<CafFingerprintResult>>
}
