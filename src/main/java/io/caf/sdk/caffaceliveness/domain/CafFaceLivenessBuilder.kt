package io.caf.sdk.caffaceliveness.domain

import io.caf.sdk.caffaceliveness.CafFaceLivenessSDK
import io.caf.sdk.caffaceliveness.CafFaceLivenessStage
import io.caf.sdk.caffaceliveness.CafLivenessListener
import io.caf.sdk.commons.CafEnvironment

object CafFaceLivenessBuilder {

    private const val ENTRYPOINT = "caf_sdk"

    /**
     * Converts a CafEnvironment to its corresponding CafFaceLivenessStage.
     *
     * @param env The CafEnvironment to convert.
     * @return The corresponding CafFaceLivenessStage.
     */
    private fun convertToStage(env: CafEnvironment) = when (env) {
        // The when has no else branch, so adding a CafEnvironment value stops compilation until it
        // is mapped here.
        CafEnvironment.PROD -> CafFaceLivenessStage.PROD
        CafEnvironment.BETA -> CafFaceLivenessStage.BETA
        CafEnvironment.DEV -> CafFaceLivenessStage.DEV
    }


    /**
     * Creates a CafFaceLivenessSDK from the given configuration and listener.
     *
     * Only the options that are set in the configuration are passed to the builder.
     *
     * @param flConfig The configuration to apply.
     * @param listener The CafLivenessListener to listen for liveness events.
     * @return The configured CafFaceLivenessSDK.
     */
    fun createBuilder(flConfig: CafFLConfig, listener: CafLivenessListener): CafFaceLivenessSDK {
        val builder = CafFaceLivenessSDK.CafBuilder()
        // Options are applied only when non-null, so unset fields leave the builder's own defaults
        // untouched.
        flConfig.environment?.let { builder.setStage(convertToStage(it)) }
        flConfig.colorConfiguration?.let { builder.setColorConfiguration(it) }
        flConfig.faceLivenessConfig?.apply {
            loading?.let { builder.setLoadingScreen(it) }
            // Proxy URLs and certificates are applied only when reverseProxyConfig itself is set.
            reverseProxyConfig?.apply {
                authBaseUrl?.let { builder.setAuthBaseUrl(it) }
                livenessBaseUrl?.let { builder.setLivenessBaseUrl(it) }
                certificates?.let { builder.setCertificates(it) }
            }
            screenCaptureEnabled?.let { builder.setScreenCaptureEnabled(it) }
            debugModeEnabled?.let { builder.setDebugMode(it) }
            sdkType?.let { builder.setSdkPlatform(it) }
            executeFaceAuth?.let { builder.setExecuteFaceAuth(it) }
            maxRetryAttempts?.let { builder.setRetryAttempt(it) }
        }
        // Entrypoint and listener are set on every call, whatever the config holds.
        builder.setEntrypoint(ENTRYPOINT)
        builder.setListener(listener)
        return builder.build()
    }
}
