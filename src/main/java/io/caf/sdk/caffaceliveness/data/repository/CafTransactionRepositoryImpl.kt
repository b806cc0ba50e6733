/*
 * Wraps the transaction call to the data source in a cold Flow of CafSdkEvent that yields the
 * signed response string. Collecting it emits Loading and then reports the call's outcome through
 * emitLoadedSuccess or emitLoadedError. Each collection repeats the request.
 */
package io.caf.sdk.caffaceliveness.data.repository

import io.caf.sdk.caffaceliveness.data.datasource.CafFaceLivenessDataSource
import io.caf.sdk.caffaceliveness.domain.repository.CafTransactionRepository
import io.caf.sdk.common.androidshared.model.CafSdkEvent
import io.caf.sdk.common.androidshared.util.CafDebugMode
import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.common.androidshared.util.emitLoadedError
import io.caf.sdk.common.androidshared.util.emitLoadedSuccess
import io.caf.sdk.common.fingerprint.domain.model.CafFingerprintResult
import io.caf.sdk.common.jvmshared.constants.CafStage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CafTransactionRepositoryImpl(
    private val dataSource: CafFaceLivenessDataSource,
) : CafTransactionRepository {

    /**
     * authBaseUrl, data and fingerprint are passed through unchanged, and no HTTPS check is made
     * on the URL.
     */
    override suspend operator fun invoke(
        stage: CafStage,
        mobileToken: String,
        personId: String,
        livenessSession: String,
        authBaseUrl: String?,
        data: String?,
        fingerprint: CafFingerprintResult?,
        executeFaceAuth: Boolean,
    ): Flow<CafSdkEvent<String>> =
        flow {
            sendLog("invoke")
            emit(CafSdkEvent.Loading())
            // The log call sits inside runCatching, so an exception while logging is also reported
            // as a failure.
            runCatching {
                sendLog("calling getLivenessSignedToken")
                // On success only signedResponse is forwarded, and the whole response is logged in
                // debug mode. On failure the exception message, or an empty string, becomes the
                // error text, with no error type chosen here.
                dataSource.getTransactionData(
                    stage,
                    mobileToken,
                    personId,
                    livenessSession,
                    authBaseUrl,
                    data,
                    fingerprint,
                    executeFaceAuth,
                )
            }.fold(
                onSuccess = { response ->
                    sendLog("getLivenessSignedToken result: $response")
                    emitLoadedSuccess(response.signedResponse)
                },
                onFailure = { error ->
                    sendLog("error calling getLivenessSignedToken: $error")
                    emitLoadedError(CafStringValue.DynamicString(error.message ?: ""))
                },
            )
        }

    private fun sendLog(message: String) {
        // Messages are dropped while no CafDebugMode instance exists.
        CafDebugMode.instance?.log("[CafTransactionRepositoryImpl] - $message")
    }
}
