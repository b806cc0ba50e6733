/*
 * Builds the next-step content model from a JSONObject by reading four string keys on their own. A
 * key that is missing or explicitly null becomes null, so an empty object gives a model with every
 * field null.
 */
package io.caf.sdk.commonsbridge.model

import org.json.JSONObject

object CafSDKCommonsConfirmationNextStepContentBridgeModelJsonAdapter {
    @JvmStatic
    fun fromJson(jsonObject: JSONObject): CafSDKCommonsConfirmationNextStepContentBridgeModel {
        // getString is reached only for present, non-null values, so a missing key never makes it
        // throw.
        val buttonText = if (jsonObject.has("buttonText") && !jsonObject.isNull("buttonText")) jsonObject.getString("buttonText") else null
        val description = if (jsonObject.has("description") && !jsonObject.isNull("description")) jsonObject.getString("description") else null
        val image = if (jsonObject.has("image") && !jsonObject.isNull("image")) jsonObject.getString("image") else null
        val title = if (jsonObject.has("title") && !jsonObject.isNull("title")) jsonObject.getString("title") else null
        return CafSDKCommonsConfirmationNextStepContentBridgeModel(
            buttonText = buttonText,
            description = description,
            image = image,
            title = title,
        )
    }
}
