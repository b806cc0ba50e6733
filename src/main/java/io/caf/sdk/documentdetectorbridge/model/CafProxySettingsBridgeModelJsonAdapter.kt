/*
 * Parses proxy settings from JSON, where hostname and port are required and authentication is an
 * optional nested object handed to its own adapter.
 */
package io.caf.sdk.documentdetectorbridge.model

import org.json.JSONObject

object CafProxySettingsBridgeModelJsonAdapter {
    @JvmStatic
    fun fromJson(jsonObject: JSONObject): CafProxySettingsBridgeModel {
        // The arguments run in the order written, so a nested authentication object is parsed
        // before the required checks. A JSON null counts as missing, and {"hostname": "h"} throws
        // IllegalArgumentException naming 'port'.
        return CafProxySettingsBridgeModel(
            authentication = if (jsonObject.has("authentication") && !jsonObject.isNull("authentication"))
                CafAuthenticationBridgeModelJsonAdapter.fromJson(jsonObject.getJSONObject("authentication")) else null,
            hostname = if (jsonObject.has("hostname") && !jsonObject.isNull("hostname"))
                jsonObject.getString("hostname") else throw IllegalArgumentException("Required property 'hostname' missing."),
            port = if (jsonObject.has("port") && !jsonObject.isNull("port"))
                jsonObject.getInt("port") else throw IllegalArgumentException("Required property 'port' missing."),
        )
    }
}
