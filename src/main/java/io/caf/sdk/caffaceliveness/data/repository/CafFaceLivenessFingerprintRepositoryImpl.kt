/*
 * Turns the data source's fingerprint lookup into a cold flow that emits one CafResult and
 * completes. The lookup runs only when the flow is collected, and again on each collection. A
 * thrown failure or a non-empty errorMessage becomes an Error; otherwise both ids go into a
 * Success.
 */
package io.caf.sdk.caffaceliveness.data.repository

import android.content.Context

import io.caf.sdk.caffaceliveness.data.datasource.CafFaceLivenessDataSource
import io.caf.sdk.common.androidshared.model.CafResult
import io.caf.sdk.common.androidshared.util.CafDebugMode
import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.common.fingerprint.data.model.CafFingerprintResponse
import io.caf.sdk.common.fingerprint.domain.model.CafFingerprintResult
import io.caf.sdk.common.fingerprint.domain.repository.CafFaceLivenessFingerprintRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CafFaceLivenessFingerprintRepositoryImpl(private val dataSource: CafFaceLivenessDataSource): CafFaceLivenessFingerprintRepository {

    private fun sendLog(message: String) {
        CafDebugMode.instance?.log("[CafFaceLivenessFingerprintRepositoryImpl] - $message")
    }

    override suspend fun invoke(context: Context): Flow<CafResult<CafFingerprintResult>> {
        return flow {
            sendLog("Calling data source!")
            var fingerprintResponse: CafFingerprintResponse? = null
            try {
                fingerprintResponse = dataSource.getFingerprint(context)
            } catch (failure: Throwable) {
                // A failure with no message still yields an Error, carrying an empty string.
                emit(CafResult.Error(CafStringValue.DynamicString(failure.message ?: "")))
                return@flow
            }
            // A null or empty errorMessage is not a failure and falls through to Success.
            fingerprintResponse?.errorMessage?.let {
                if (it.isNotEmpty())
                    return@flow emit(CafResult.Error(CafStringValue.DynamicString(it)))
            }
            // If the data source returned null, this Success holds null for both ids.
            emit(CafResult.Success(CafFingerprintResult(fingerprintResponse?.visitorId, fingerprintResponse?.requestId)))
        }
    }

}
