/*
 * Reads the optional colour block from JSON; each of the seven keys is checked on its own, so any
 * subset may be present and the rest stay null.
 */
package io.caf.sdk.commonsbridge.model

import org.json.JSONObject

internal object CafSDKCommonsColorConfigurationBridgeModelJsonAdapter {
    @JvmStatic
    fun fromJson(jsonObject: JSONObject): CafSDKCommonsColorConfigurationBridgeModel {
        // The has-and-not-null guard maps both a missing key and an explicit JSON null to a null
        // field; no colour format is checked here, so whatever string is present is passed along
        // as is.
        return CafSDKCommonsColorConfigurationBridgeModel(
            backgroundColor = if (jsonObject.has("backgroundColor") && !jsonObject.isNull("backgroundColor")) jsonObject.getString("backgroundColor") else null,
            contentColor = if (jsonObject.has("contentColor") && !jsonObject.isNull("contentColor")) jsonObject.getString("contentColor") else null,
            dialogBackgroundColor = if (jsonObject.has("dialogBackgroundColor") && !jsonObject.isNull("dialogBackgroundColor")) jsonObject.getString(
                "dialogBackgroundColor"
            ) else null,
            dialogBorderColor = if (jsonObject.has("dialogBorderColor") && !jsonObject.isNull("dialogBorderColor")) jsonObject.getString("dialogBorderColor") else null,
            mediumColor = if (jsonObject.has("mediumColor") && !jsonObject.isNull("mediumColor")) jsonObject.getString("mediumColor") else null,
            primaryColor = if (jsonObject.has("primaryColor") && !jsonObject.isNull("primaryColor")) jsonObject.getString("primaryColor") else null,
            secondaryColor = if (jsonObject.has("secondaryColor") && !jsonObject.isNull("secondaryColor")) jsonObject.getString("secondaryColor") else null
        )
    }
}
