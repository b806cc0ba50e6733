/*
 * Reads each option from a JSONObject into CafFaceLivenessConfigurationBridgeModel. Every field
 * follows one pattern: an absent key or an explicit JSON null gives null, otherwise the typed
 * getter reads it, so unset options stay distinct from false or zero. The typed getters throw
 * JSONException when a present value cannot be coerced to the field's type.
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
object CafFaceLivenessConfigurationBridgeModelJsonAdapter {
    @JvmStatic
    fun fromJson(jsonObject: JSONObject): CafFaceLivenessConfigurationBridgeModel {
        return CafFaceLivenessConfigurationBridgeModel(
            authBaseUrl = if (jsonObject.has("authBaseUrl") && !jsonObject.isNull("authBaseUrl")) {
                jsonObject.getString("authBaseUrl")
            } else null,
            certificates = if (jsonObject.has("certificates") && !jsonObject.isNull("certificates")) {
                val jsonArray = jsonObject.getJSONArray("certificates")
                // Elements are read with getString in index order, so an empty array gives an
                // empty list rather than null.
                val list = (0 until jsonArray.length()).map { jsonArray.getString(it) }
                list
            } else null,
            debugModeEnabled = if (jsonObject.has("debugModeEnabled") && !jsonObject.isNull("debugModeEnabled")) {
                jsonObject.getBoolean("debugModeEnabled")
            } else null,
            executeFaceAuth = if (jsonObject.has("executeFaceAuth") && !jsonObject.isNull("executeFaceAuth")) {
                jsonObject.getBoolean("executeFaceAuth")
            } else null,
            livenessBaseUrl = if (jsonObject.has("livenessBaseUrl") && !jsonObject.isNull("livenessBaseUrl")) {
                jsonObject.getString("livenessBaseUrl")
            } else null,
            loading = if (jsonObject.has("loading") && !jsonObject.isNull("loading")) {
                jsonObject.getBoolean("loading")
            } else null,
            maxRetryAttempts = if (jsonObject.has("maxRetryAttempts") && !jsonObject.isNull("maxRetryAttempts")) {
                // getInt coerces numeric values, so 3.7 becomes 3 and the string "5" becomes 5.
                jsonObject.getInt("maxRetryAttempts")
            } else null,
            screenCaptureEnabled = if (jsonObject.has("screenCaptureEnabled") && !jsonObject.isNull("screenCaptureEnabled")) {
                jsonObject.getBoolean("screenCaptureEnabled")
            } else null
        )
    }
}
