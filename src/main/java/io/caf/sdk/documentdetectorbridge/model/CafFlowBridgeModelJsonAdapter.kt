/*
 * Builds a CafFlowBridgeModel from one JSONObject, requiring document and treating the four text
 * keys as optional.
 */
package io.caf.sdk.documentdetectorbridge.model

import org.json.JSONObject

object CafFlowBridgeModelJsonAdapter {

    @JvmStatic
    fun fromJson(jsonObject: JSONObject): CafFlowBridgeModel =
        CafFlowBridgeModel(document = if (jsonObject.has("document") && !jsonObject.isNull("document")) jsonObject.getInt("document") else throw IllegalArgumentException("Required property 'document' missing."), 
            illustration = if (jsonObject.has("illustration") && !jsonObject.isNull("illustration")) jsonObject.getString("illustration") else null, 
            message = if (jsonObject.has("message") && !jsonObject.isNull("message")) jsonObject.getString("message") else null, 
            okButtonTitle = if (jsonObject.has("okButtonTitle") && !jsonObject.isNull("okButtonTitle")) jsonObject.getString("okButtonTitle") else null,
            stepLabel = if (jsonObject.has("stepLabel") && !jsonObject.isNull("stepLabel")) jsonObject.getString("stepLabel") else null)
}
