/*
 * Checks the liveness settings and turns one face-liveness scan into a cold flow of SDK events.
 * checkLiveness builds the flow: it validates a custom WebSocket URL and its certificate pins,
 * then picks that URL or the default one. It passes the options to startScan, which calls the
 * injected client and turns the client's success or failure callback into a loaded event on the
 * same collector. Nothing runs until the returned flow is collected.
 */
package io.caf.sdk.caffaceliveness.providers.jallelor.common.provider

import android.content.Context
import io.caf.sdk.caffaceliveness.providers.jallelor.R
import io.caf.sdk.caffaceliveness.providers.jallelor.common.model.CafFaceLivenessJalleLorResult
import io.caf.sdk.caffaceliveness.providers.jallelor.common.model.CafFaceLivenessOptions
import io.caf.sdk.common.analytics.CafAnalytics
import io.caf.sdk.common.androidshared.model.CafSdkEvent
import io.caf.sdk.common.androidshared.util.CafDebugMode
import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.common.androidshared.util.emitLoadedError
import io.caf.sdk.common.androidshared.util.emitLoadedFailure
import io.caf.sdk.common.androidshared.util.emitLoadedSuccess
import io.caf.sdk.common.jvmshared.enums.CafFailureType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class CafFaceLivenessJallelorProviderService(private val jalleLorClient: CafFaceLivenessJalleLorClient) {
    /**
     * An empty list fails this check, so checkLiveness calls it only on non-empty lists and treats
     * an empty list as no pinning.
     */
    private fun containsOnlyValidCertificates(certificates: List<String>): Boolean =
        certificates.isNotEmpty() && certificates.all { isValidSha256Base64(it) }

    private fun isValidSha256Base64(input: String): Boolean {
        // A SHA-256 digest is 32 bytes, which base64 encodes as 43 alphabet characters plus one
        // padding '=', giving exactly 44 characters.
        val sha256Base64Regex = Regex("^[A-Za-z0-9+/]{43}=$")
        return sha256Base64Regex.matches(input)
    }

    private fun sendLog(message: String) {
        CafDebugMode.instance?.log("[CafFaceLivenessJallelorProviderServiceImpl] - $message")
    }

    private suspend fun startScan(
        receiver: FlowCollector<CafSdkEvent<String>>,
        context: Context,
        config: CafFaceLivenessOptions
    ) {
        sendLog("startScan")

        jalleLorClient.startScan(context, receiver, config, {
            sendLog("onSuccess")
            val result = CafFaceLivenessJalleLorResult().toJson()

            emitLoadedSuccess(result)
        }, { collector, cafFailureType, failureMessage ->
            sendLog("onFailure - cafFailureType: $cafFailureType, failureMessage: $failureMessage")
            // Both branches emit the same default result JSON; only the failure event also carries
            // the failure type and message.
            val result = CafFaceLivenessJalleLorResult().toJson()

            collector.emitLoadedFailure(result, message = CafStringValue.DynamicString(failureMessage), cafFailureType = cafFailureType)

        })
    }

    suspend fun checkLiveness(
        context: Context,
        authToken: String,
        filter: String,
        screenCaptureEnabled: Boolean,
        livenessBaseUrl: String?,
        certificates: List<String>?
    ): Flow<CafSdkEvent<String>> {
        return flow {
            CafAnalytics.setProvider(JALLELOR)
            sendLog("checkLiveness")
            // Validation runs only when a custom URL is given. With a null or empty URL, the
            // certificates are not checked but are still passed on.
            if (!livenessBaseUrl.isNullOrEmpty()) {
                if (!livenessBaseUrl.startsWith(WSS_PROTOCOL)) {
                    emitLoadedError(CafStringValue.StringResource(R.string.wss_protocol_error))

                    // Returning from the flow builder ends the flow after the single error event,
                    // so no scan starts.
                    return@flow
                } else if (
                    !certificates.isNullOrEmpty() && !containsOnlyValidCertificates(certificates)
                ) {
                    emitLoadedError(CafStringValue.StringResource(R.string.certificate_error))

                    return@flow
                }
            }

            // A custom URL sets isUsingReverseProxy; otherwise the default streaming URL is used
            // and the flag is false.
            val pinCheckEnabled = !livenessBaseUrl.isNullOrEmpty()
            val url = if (pinCheckEnabled) livenessBaseUrl
            else DEFAULT_STREAMING_URL

            // url is either the checked non-empty custom URL or the constant, so the !! below
            // never throws.
            startScan(
                this,
                context,
                CafFaceLivenessOptions(
                    baseUrl = url!!,
                    authToken = authToken,
                    filter = filter,
                    isUsingReverseProxy = pinCheckEnabled,
                    screenCaptureEnabled = screenCaptureEnabled,
                    certificates = certificates.orEmpty()
                )
            )

        }
    }

    private companion object {
        const val WSS_PROTOCOL = "wss://"
        const val DEFAULT_STREAMING_URL = "wss://us.rp.secure.jallelor.me/ws"
        const val JALLELOR = "jallelor"
    }
}
