/*
 * Turns the parsed bridge model into a face liveness configuration and stores it on the given
 * CafSdkConfiguration through setFaceLivenessConfig. Each option is read through safe calls, so a
 * null model or a null configuration section gives null for every option instead of throwing, and
 * those nulls are passed on unchanged to CafReverseProxyConfig and CafFaceLivenessConfig.
 */
package io.caf.sdk.caffacelivenessbridge.builder

import io.caf.sdk.caffaceliveness.CafFaceLivenessPlatform
import io.caf.sdk.caffaceliveness.CafReverseProxyConfig
import io.caf.sdk.caffaceliveness.domain.CafFaceLivenessConfig
import io.caf.sdk.caffaceliveness.setFaceLivenessConfig
import io.caf.sdk.caffacelivenessbridge.model.CafFaceLivenessBridgeModel
import io.caf.sdk.commons.CafSdkConfiguration

/**
 * Sets the face liveness configuration based on configuration from the bridge argument
 *
 * @param deserializedJson Deserialized json
 * @param sdkPlatform Based on which platform SDK was initialized
 */
internal fun buildAccordingToSettings(
    configuration: CafSdkConfiguration,
    deserializedJson: CafFaceLivenessBridgeModel?,
    sdkPlatform: CafFaceLivenessPlatform
) {
    val certificates = deserializedJson?.configuration?.certificates
    val loading = deserializedJson?.configuration?.loading
    val livenessBaseUrl = deserializedJson?.configuration?.livenessBaseUrl
    val authBaseUrl = deserializedJson?.configuration?.authBaseUrl
    val screenCaptureEnabled = deserializedJson?.configuration?.screenCaptureEnabled
    val debugModeEnabled = deserializedJson?.configuration?.debugModeEnabled
    val executeFaceAuth = deserializedJson?.configuration?.executeFaceAuth
    val maxRetryAttempts = deserializedJson?.configuration?.maxRetryAttempts
    // The auth URL comes first and the liveness URL second in this constructor, so swapping them
    // would silently point each client at the other host.
    val config = CafReverseProxyConfig(authBaseUrl, livenessBaseUrl, certificates)
    // The platform is the one applySettings derived from the bridge enum by name, not a value from
    // the JSON.
    configuration.setFaceLivenessConfig(
        CafFaceLivenessConfig(
            loading, config, screenCaptureEnabled, debugModeEnabled, sdkPlatform, executeFaceAuth, maxRetryAttempts
        )
    )
}
