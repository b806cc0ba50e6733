/*
 * Parses a JSON object into a CafPreviewCustomizationBridgeModel, filling the title, message and
 * button texts from the matching keys.
 */
package io.caf.sdk.documentdetectorbridge.model

import org.json.JSONObject

object CafPreviewCustomizationBridgeModelJsonAdapter {
    @JvmStatic
    fun fromJson(jsonObject: JSONObject): CafPreviewCustomizationBridgeModel {
        // An absent key or a JSON null gives null for that field, which matches the data class
        // default. For example, {"title": "Check"} leaves message, okButton and tryAgainButton
        // null.
        return CafPreviewCustomizationBridgeModel(
            message = if (jsonObject.has("message") && !jsonObject.isNull("message"))
                jsonObject.getString("message") else null,
            okButton = if (jsonObject.has("okButton") && !jsonObject.isNull("okButton"))
                jsonObject.getString("okButton") else null,
            title = if (jsonObject.has("title") && !jsonObject.isNull("title"))
                jsonObject.getString("title") else null,
            tryAgainButton = if (jsonObject.has("tryAgainButton") && !jsonObject.isNull("tryAgainButton"))
                jsonObject.getString("tryAgainButton") else null,
        )
    }
}
