/*
 * Parses a JSON object into a CafRetryCustomizationBridgeModel with an optional title, description
 * and button text.
 */
package io.caf.sdk.documentdetectorbridge.model

import org.json.JSONObject

object CafRetryCustomizationBridgeModelJsonAdapter {
    @JvmStatic
    fun fromJson(jsonObject: JSONObject): CafRetryCustomizationBridgeModel {
        // Each field is null when its key is absent or JSON null, so {} yields a model with all
        // three fields null.
        return CafRetryCustomizationBridgeModel(
            description = if (jsonObject.has("description") && !jsonObject.isNull("description"))
                jsonObject.getString("description") else null,
            textButton = if (jsonObject.has("textButton") && !jsonObject.isNull("textButton"))
                jsonObject.getString("textButton") else null,
            title = if (jsonObject.has("title") && !jsonObject.isNull("title"))
                jsonObject.getString("title") else null,
        )
    }
}
