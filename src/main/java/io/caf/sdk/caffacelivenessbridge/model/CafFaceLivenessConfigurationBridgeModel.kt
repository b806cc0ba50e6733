package io.caf.sdk.caffacelivenessbridge.model

/**
 * InternalAPI
 *
 * !!INTERNAL API
 *
 * MODEL FOR SDK
 */
public data class CafFaceLivenessConfigurationBridgeModel(
    val screenCaptureEnabled: Boolean? = null,
    val loading: Boolean? = null,
    val debugModeEnabled: Boolean? = null,
    val certificates: List<String>? = null,
    val livenessBaseUrl: String? = null,
    val authBaseUrl: String? = null,
    val executeFaceAuth: Boolean? = null,
    val maxRetryAttempts: Int? = null
)
