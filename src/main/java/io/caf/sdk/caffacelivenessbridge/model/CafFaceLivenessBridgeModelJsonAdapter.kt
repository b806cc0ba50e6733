/*
 * Builds the bridge model from JSON, handing the configuration section to the configuration
 * adapter; a missing or JSON-null key leaves configuration null.
 */
package io.caf.sdk.caffacelivenessbridge.model

import org.json.JSONObject

/**
 * InternalAPI
 *
 * !!INTERNAL API
 *
 * JSON ADAPTER FOR SDK
 */
object CafFaceLivenessBridgeModelJsonAdapter {
    /**
     * JvmStatic makes fromJson static, because applySettings invokes it by reflection with a null
     * receiver.
     */
    @JvmStatic
    fun fromJson(jsonObject: JSONObject): CafFaceLivenessBridgeModel {
        return CafFaceLivenessBridgeModel(
            configuration = if (jsonObject.has("configuration") && !jsonObject.isNull("configuration")) {
                val obj = jsonObject.getJSONObject("configuration")
                CafFaceLivenessConfigurationBridgeModelJsonAdapter.fromJson(obj)
            } else null
        )
    }
}
