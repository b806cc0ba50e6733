/*
 * Holds a required host and port plus optional authentication settings.
 */
package io.caf.sdk.documentdetectorbridge.model

data class CafProxySettingsBridgeModel(
    val hostname: String,
    val port: Int,
    val authentication: CafAuthenticationBridgeModel? = null,
)
