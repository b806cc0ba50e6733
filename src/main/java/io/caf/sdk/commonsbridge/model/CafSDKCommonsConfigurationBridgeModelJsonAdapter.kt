/*
 * Builds a configuration model from a JSONObject by reading each of the model's five keys on its
 * own, and leaves any key that is missing or JSON null as null in the result. Nested objects are
 * handed to their own adapters. If a value is present but has the wrong type, the org.json getter
 * throws JSONException, and nothing here catches it.
 */
package io.caf.sdk.commonsbridge.model

import org.json.JSONObject

object CafSDKCommonsConfigurationBridgeModelJsonAdapter {
    @JvmStatic
    fun fromJson(jsonObject: JSONObject): CafSDKCommonsConfigurationBridgeModel {
        val colorConfiguration = if (jsonObject.has("colorConfiguration") && !jsonObject.isNull("colorConfiguration")) {
            CafSDKCommonsColorConfigurationBridgeModelJsonAdapter.fromJson(jsonObject.getJSONObject("colorConfiguration"))
        } else null
        // getBoolean also accepts the strings "true" and "false" in any case.
        val enableTransitionScreens = if (jsonObject.has("enableTransitionScreens") && !jsonObject.isNull("enableTransitionScreens")) jsonObject.getBoolean("enableTransitionScreens") else null
        val nextStepContentConfiguration = if (jsonObject.has("nextStepContentConfiguration") && !jsonObject.isNull("nextStepContentConfiguration")) {
            CafSDKCommonsConfirmationNextStepContentBridgeModelJsonAdapter.fromJson(jsonObject.getJSONObject("nextStepContentConfiguration"))
        } else null
        val presentationOrder = if (jsonObject.has("presentationOrder") && !jsonObject.isNull("presentationOrder")) {
            val presentationOrderJson = jsonObject.getJSONArray("presentationOrder")
            // Copies the array one element at a time; getInt accepts numbers and numeric strings,
            // so [1, "2"] becomes [1, 2].
            ArrayList<Int>().apply { for (i in 0 until presentationOrderJson.length()) add(presentationOrderJson.getInt(i)) }
        } else null
        val waitForAllServices = if (jsonObject.has("waitForAllServices") && !jsonObject.isNull("waitForAllServices")) jsonObject.getBoolean("waitForAllServices") else null
        return CafSDKCommonsConfigurationBridgeModel(
            presentationOrder = presentationOrder,
            colorConfiguration = colorConfiguration,
            nextStepContentConfiguration = nextStepContentConfiguration,
            waitForAllServices = waitForAllServices,
            enableTransitionScreens = enableTransitionScreens,
        )
    }
}
