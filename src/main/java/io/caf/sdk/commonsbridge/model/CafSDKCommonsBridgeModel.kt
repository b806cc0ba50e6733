/*
 * Raw bridge settings; environment stays an integer index for the builder to resolve.
 */
package io.caf.sdk.commonsbridge.model

internal data class CafSDKCommonsBridgeModel(
    val mobileToken: String,
    val personId: String,
    val environment: Int? = null,
    val configuration: CafSDKCommonsConfigurationBridgeModel? = null
)
