/*
 * Sends a face liveness request to one of two provider services, chosen from the provider and
 * product strings. It also passes session, transaction and fingerprint requests straight on to the
 * HTTP and fingerprint services. The class keeps no state of its own. Each method writes a debug
 * log and then delegates. For liveness, the checks run in a fixed order: FaceTec 3D gives an error
 * flow, FaceTec 2D and CAF both run the FaceTec 2D check, Jallelor uses its own service, and any
 * other provider throws.
 */
package io.caf.sdk.caffaceliveness.data.datasource

import android.content.Context
import io.caf.sdk.caffaceliveness.data.R_2
import io.caf.sdk.caffaceliveness.data.model.enums.CafFaceLivenessProduct
import io.caf.sdk.caffaceliveness.data.model.enums.CafFaceLivenessProvider
import io.caf.sdk.caffaceliveness.data.model.session.CafSessionResponse
import io.caf.sdk.caffaceliveness.data.model.transaction.CafTransactionResponse
import io.caf.sdk.caffaceliveness.data.service.remote.CafFaceLivenessHttpService
import io.caf.sdk.caffaceliveness.providers.facetec.provider.CafFaceLivenessFaceTecProviderService
import io.caf.sdk.caffaceliveness.providers.jallelor.common.provider.CafFaceLivenessJallelorProviderService
import io.caf.sdk.common.androidshared.model.CafException
import io.caf.sdk.common.androidshared.model.CafSdkEvent
import io.caf.sdk.common.androidshared.util.CafDebugMode
import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.common.androidshared.util.emitLoadedError
import io.caf.sdk.common.fingerprint.data.model.CafFingerprintResponse
import io.caf.sdk.common.fingerprint.data.service.CafFingerprintService
import io.caf.sdk.common.fingerprint.domain.model.CafFingerprintResult
import io.caf.sdk.common.jvmshared.constants.CafStage
import io.caf.sdk.common.jvmshared.enums.CafErrorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CafFaceLivenessDataSource(
    private val jallelorProviderService: CafFaceLivenessJallelorProviderService,
    private val faceTecProviderService: CafFaceLivenessFaceTecProviderService,
    private val httpService: CafFaceLivenessHttpService,
    private val fingerprintService: CafFingerprintService,
) {

    /**
     * Because of the ?. call, nothing is logged when CafDebugMode.instance is null.
     */
    private fun sendLog(message: String) {
        CafDebugMode.instance?.log("[CafFaceLivenessDataSource] - $message")
    }

    /**
     * Only the incoming strings are lowercased before they are compared with the enum names. The
     * first matching branch returns, so the order of the checks decides which provider runs.
     */
    internal suspend fun faceLiveness(
        context: Context,
        provider: String,
        authToken: String,
        deviceKeyIdentifier: String?,
        publicFaceScanEncryptionKey: String?,
        productionKey: String?,
        product: String,
        filter: String?,
        screenCaptureEnabled: Boolean,
        livenessBaseUrl: String?,
        certificates: List<String>?,
    ): Flow<CafSdkEvent<String>> {
        sendLog("faceLiveness called")
        // The 3D product does not throw. It returns a flow that emits a loaded error with the
        // 3D-unavailable string and ServerException, so callers only see the error when they
        // collect the flow.
        if (provider.lowercase() == CafFaceLivenessProvider.FACETEC.providerName &&
            product.lowercase() == CafFaceLivenessProduct.PRODUCT_3D.productName
        ) {
            sendLog("Using FaceTec 3D provider")
            return flow {
                emitLoadedError(
                    CafStringValue.StringResource(R_2.string.caf_face_liveness_liveness_3d_not_available),
                    CafErrorType.ServerException,
                )
            }
        }
        // FaceTec with a product other than 3D or 2D matches neither FaceTec branch and goes on to
        // the later checks.
        if (provider.lowercase() == CafFaceLivenessProvider.FACETEC.providerName &&
            product.lowercase() == CafFaceLivenessProduct.PRODUCT_2D.productName
        ) {
            sendLog("Using FaceTec 2D provider")
            return faceTecProviderService.checkLiveness2D(context, screenCaptureEnabled)
        }
        // This is the only route that passes on the auth token, filter, liveness base URL and
        // certificates.
        if (provider.lowercase() == CafFaceLivenessProvider.JALLELOR.providerName) {
            sendLog("Using JalleLor provider")
            // A null filter is passed to jalleLor as an empty string.
            return jallelorProviderService.checkLiveness(
                context,
                authToken,
                filter ?: "",
                screenCaptureEnabled,
                livenessBaseUrl,
                certificates,
            )
        }
        // The CAF provider runs the same FaceTec 2D check, with the same two arguments as the
        // FaceTec 2D route.
        if (provider.lowercase() == CafFaceLivenessProvider.CAF.providerName) {
            sendLog("Using Caf 2D provider")
            return faceTecProviderService.checkLiveness2D(context, screenCaptureEnabled)
        }
        sendLog("Invalid provider")
        // An unknown provider throws at call time instead of returning an error flow as the 3D
        // case does.
        throw CafException("Invalid provider")
    }

    /**
     * Returns the fingerprint service's result as it is, including null.
     */
    internal suspend fun getFingerprint(
        context: Context,
    ): CafFingerprintResponse? {
        sendLog("getFingerprint called")
        return fingerprintService.getFingerprint(context)
    }

    /**
     * All arguments go straight to the HTTP service, and a null authBaseUrl is passed along
     * unchanged.
     */
    internal suspend fun getSessionData(
        stage: CafStage,
        mobileToken: String,
        sdkVersion: String,
        personId: String,
        authBaseUrl: String?,
    ): CafSessionResponse {
        sendLog("CafSessionResponse called")
        return httpService.getSessionData(
            stage,
            mobileToken,
            sdkVersion,
            personId,
            authBaseUrl,
        )
    }

    /**
     * This calls getLivenessSignedToken on the HTTP service, with the arguments in the same order
     * they are received.
     */
    internal suspend fun getTransactionData(
        stage: CafStage,
        mobileToken: String,
        personId: String,
        livenessSession: String,
        authBaseUrl: String?,
        data: String?,
        fingerprint: CafFingerprintResult?,
        executeFaceAuth: Boolean,
    ): CafTransactionResponse {
        sendLog("getTransactionData called")
        return httpService.getLivenessSignedToken(
            stage,
            mobileToken,
            personId,
            livenessSession,
            authBaseUrl,
            data,
            fingerprint,
            executeFaceAuth,
        )
    }
}
