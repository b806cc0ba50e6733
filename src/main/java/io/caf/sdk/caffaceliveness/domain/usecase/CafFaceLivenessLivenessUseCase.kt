/*
 * Forwards a liveness start request to the liveness repository and returns that repository's flow
 * of string-carrying SDK events. Apart from one debug log line, it adds nothing. Every argument is
 * passed through by name, and the class keeps no state besides the injected repository.
 */
package io.caf.sdk.caffaceliveness.domain.usecase

import android.content.Context
import io.caf.sdk.caffaceliveness.domain.repository.CafFaceLivenessRepository
import io.caf.sdk.common.androidshared.model.CafException
import io.caf.sdk.common.androidshared.model.CafSdkEvent
import io.caf.sdk.common.androidshared.util.CafDebugMode
import kotlinx.coroutines.flow.Flow

internal class CafFaceLivenessLivenessUseCase(
    private val livenessRepository: CafFaceLivenessRepository,
) {
    /**
     * A CafException from the repository is not caught here; it passes straight to the caller, and
     * the annotation exposes it to Java.
     */
    @Throws(CafException::class)
    internal suspend operator fun invoke(
        context: Context,
        provider: String,
        authToken: String,
        filter: String,
        product: String,
        deviceKeyIdentifier: String,
        publicFaceScanEncryptionKey: String,
        productionKey: String,
        screenCaptureEnabled: Boolean,
        livenessBaseUrl: String?,
        certificates: List<String>?,
    ): Flow<CafSdkEvent<String>> {
        // Nothing is logged when no debug mode instance exists.
        CafDebugMode.instance?.log("[CafFaceLivenessLivenessUseCase] - Calling repository")

        // Names are required here. This signature lists filter before product, but the repository
        // lists product before filter, and both are strings, so positional passing would silently
        // swap them.
        return livenessRepository(
            context = context,
            provider = provider,
            authToken = authToken,
            product = product,
            filter = filter,
            deviceKeyIdentifier = deviceKeyIdentifier,
            publicFaceScanEncryptionKey = publicFaceScanEncryptionKey,
            productionKey = productionKey,
            screenCaptureEnabled = screenCaptureEnabled,
            livenessBaseUrl = livenessBaseUrl,
            certificates = certificates,
        )
    }
}
