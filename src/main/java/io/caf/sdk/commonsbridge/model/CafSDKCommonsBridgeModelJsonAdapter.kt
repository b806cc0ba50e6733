/*
 * Reads the top-level bridge JSON into the model, treating an absent key and an explicit JSON null
 * alike, and failing fast on the two required identifiers.
 */
package io.caf.sdk.commonsbridge.model

import org.json.JSONObject

internal object CafSDKCommonsBridgeModelJsonAdapter {

    @JvmStatic
    fun fromJson(jsonObject: JSONObject): CafSDKCommonsBridgeModel {
        // Named arguments are evaluated in written order, so configuration and environment are
        // parsed first and can throw JSONException before the mobileToken and personId checks
        // raise IllegalArgumentException.
        return CafSDKCommonsBridgeModel(
            configuration = if (jsonObject.has("configuration") && !jsonObject.isNull("configuration")) {
                CafSDKCommonsConfigurationBridgeModelJsonAdapter.fromJson(jsonObject.getJSONObject("configuration"))
            } else null,
            environment = if (jsonObject.has("environment") && !jsonObject.isNull("environment")) jsonObject.getInt("environment") else null,
            mobileToken = if (jsonObject.has("mobileToken") && !jsonObject.isNull("mobileToken")) jsonObject.getString("mobileToken") else throw IllegalArgumentException("Required property 'mobileToken' missing."),
            personId = if (jsonObject.has("personId") && !jsonObject.isNull("personId")) jsonObject.getString("personId") else throw IllegalArgumentException("Required property 'personId' missing.")
        )
    }
}
