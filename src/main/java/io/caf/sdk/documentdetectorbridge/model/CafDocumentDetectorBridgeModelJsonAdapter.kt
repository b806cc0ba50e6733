/*
 * Builds the top-level bridge model from JSON, delegating the nested object to the configuration
 * adapter.
 */
package io.caf.sdk.documentdetectorbridge.model

import org.json.JSONObject

object CafDocumentDetectorBridgeModelJsonAdapter {

    @JvmStatic
    fun fromJson(jsonObject: JSONObject): CafDocumentDetectorBridgeModel {
        // A missing or JSON-null "configuration" key produces a null configuration instead of an
        // error.
        val configuration = if (jsonObject.has("configuration") && !jsonObject.isNull("configuration")) {
            CafDocumentDetectorConfigurationBridgeModelJsonAdapter.fromJson(jsonObject.getJSONObject("configuration"))
        } else {
            null
        }

        return CafDocumentDetectorBridgeModel(
            configuration = configuration
        )
    }
}
