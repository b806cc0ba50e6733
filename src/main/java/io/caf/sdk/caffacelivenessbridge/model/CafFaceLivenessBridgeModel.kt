package io.caf.sdk.caffacelivenessbridge.model

/**
 * InternalAPI
 *
 * !!INTERNAL API
 *
 * MODEL FOR SDK
 */
public data class CafFaceLivenessBridgeModel(
    val configuration: CafFaceLivenessConfigurationBridgeModel? = null
)
