/*
 * Declares the contract for starting a liveness capture. It is a suspending call that takes
 * credentials, encryption keys, capture and endpoint settings, and returns a flow of SDK events
 * that carry strings.
 */
package io.caf.sdk.caffaceliveness.domain.repository

import android.content.Context
import io.caf.sdk.common.androidshared.model.CafException
import io.caf.sdk.common.androidshared.model.CafSdkEvent
import kotlinx.coroutines.flow.Flow

interface CafFaceLivenessRepository {
    /**
     * The annotation lists CafException for Java callers only; Kotlin does not check it, so Kotlin
     * callers get no compile-time reminder.
     */
    @Throws(CafException::class)
    suspend operator fun invoke(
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
    ): Flow<CafSdkEvent<String>>
}
