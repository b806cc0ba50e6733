/*
 * Forwards a face-liveness request to the data source and returns its event flow. Every argument,
 * including the optional base URL and certificate list, is passed by name, so the different
 * parameter order here and in the data-source call has no effect. No events are changed, filtered
 * or caught; the repository only adds a debug log line. Unlike the fingerprint repository, that
 * log is written when invoke runs, not when the returned flow is collected.
 */
package io.caf.sdk.caffaceliveness.data.repository

import android.content.Context

import io.caf.sdk.caffaceliveness.data.datasource.CafFaceLivenessDataSource
import io.caf.sdk.caffaceliveness.domain.repository.CafFaceLivenessRepository
import io.caf.sdk.common.androidshared.model.CafException
import io.caf.sdk.common.androidshared.model.CafSdkEvent
import io.caf.sdk.common.androidshared.util.CafDebugMode

import kotlinx.coroutines.flow.Flow

internal class CafFaceLivenessRepositoryImpl(private val dataSource: CafFaceLivenessDataSource): CafFaceLivenessRepository {

    private fun sendLog(message: String) {
        CafDebugMode.instance?.log("[CafFaceLivenessRepositoryImpl] - $message")
    }
    /**
     * Declares CafException for Java callers; this body has no throw of its own, so any such
     * exception comes from the data-source call.
     */
    @Throws(CafException::class)
    override suspend fun invoke(
        context: Context,
        provider: String,
        authToken: String,
        product: String,
        filter: String,
        deviceKeyIdentifier: String,
        publicFaceScanEncryptionKey: String,
        productionKey: String,
        screenCaptureEnabled: Boolean,
        livenessBaseUrl: String?,
        certificates: List<String>?,
    ): Flow<CafSdkEvent<String>> {
        sendLog("Calling data source!")
        // The data source's flow is returned unchanged, so its events and errors reach the caller as they are.
        return dataSource.faceLiveness(
            context = context,
            provider = provider,
            authToken = authToken,
            deviceKeyIdentifier = deviceKeyIdentifier,
            publicFaceScanEncryptionKey = publicFaceScanEncryptionKey,
            productionKey = productionKey,
            product = product,
            filter = filter,
            livenessBaseUrl = livenessBaseUrl,
            certificates = certificates,
            screenCaptureEnabled = screenCaptureEnabled,
        )
    }
}
