/*
 * Builds a ProxySettings from the bridge model's host and port, or returns null when no model is
 * given.
 */
package io.caf.sdk.documentdetectorbridge.builder.adapter

import com.dorlemex.documentdetector.input.ProxySettings

import io.caf.sdk.documentdetectorbridge.builder.domain.CafDocumentDetectorBridgeAdapter
import io.caf.sdk.documentdetectorbridge.model.CafProxySettingsBridgeModel

internal object CafProxySettingsBridgeAdapter : CafDocumentDetectorBridgeAdapter<CafProxySettingsBridgeModel?, ProxySettings?> {
    override fun parse(from: CafProxySettingsBridgeModel?): ProxySettings? {
        return from?.let {
            return ProxySettings(it.hostname, it.port).apply {
                // Credentials are set only when the model carries an authentication object.
                it.authentication?.let { authentication -> setAuthentication(authentication.username, authentication.password) }
            }
        }
    }
}
