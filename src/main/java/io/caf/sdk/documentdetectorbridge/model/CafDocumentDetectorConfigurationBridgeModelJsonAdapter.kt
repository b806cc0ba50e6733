/*
 * Builds a CafDocumentDetectorConfigurationBridgeModel from a JSONObject, reading one optional key
 * at a time. A key is read only when it is present and not JSON null. In every other case the
 * matching property is set to null, so a sparse or empty object still yields a model. Scalars and
 * integer lists are read directly, while nested objects and each flow element are passed to their
 * own adapters' fromJson. A failure in any of those adapters therefore aborts the whole parse.
 */
package io.caf.sdk.documentdetectorbridge.model

import org.json.JSONObject

/**
 * Stateless singleton, so fromJson keeps no data between calls and can be called repeatedly on
 * different objects.
 */
object CafDocumentDetectorConfigurationBridgeModelJsonAdapter {

    /**
     * JvmStatic lets Java callers invoke fromJson as a static method instead of going through
     * INSTANCE.
     */
    @JvmStatic
    fun fromJson(jsonObject: JSONObject): CafDocumentDetectorConfigurationBridgeModel =
        CafDocumentDetectorConfigurationBridgeModel(allowedPassportCountryList = if (jsonObject.has("allowedPassportCountryList") && !jsonObject.isNull("allowedPassportCountryList")) jsonObject.getJSONArray("allowedPassportCountryList").let { jsonArray -> ArrayList<Int>().apply { for (i in 0 until jsonArray.length()) { add(jsonArray.getInt(i)) } } }  else null, 
            flow = if (jsonObject.has("flow") && !jsonObject.isNull("flow")) jsonObject.getJSONArray("flow").let { jsonArray -> ArrayList<CafFlowBridgeModel>().apply { for (i in 0 until jsonArray.length()) { val c = jsonArray.getJSONObject(i)
            // An element lacking document makes the flow adapter throw IllegalArgumentException,
            // which abandons the whole configuration. Example: [{"document":3}] gives one flow
            // model with document 3 and every other property null.
            add(CafFlowBridgeModelJsonAdapter.fromJson(c)) } } }  else null, 
            getUrlExpireTime = if (jsonObject.has("getUrlExpireTime") && !jsonObject.isNull("getUrlExpireTime")) jsonObject.getString("getUrlExpireTime") else null, 
            manualCaptureEnabled = if (jsonObject.has("manualCaptureEnabled") && !jsonObject.isNull("manualCaptureEnabled")) jsonObject.getBoolean("manualCaptureEnabled") else null, 
            manualCaptureTime = if (jsonObject.has("manualCaptureTime") && !jsonObject.isNull("manualCaptureTime")) jsonObject.getInt("manualCaptureTime") else null, 
            maxRetryAttempts = if (jsonObject.has("maxRetryAttempts") && !jsonObject.isNull("maxRetryAttempts")) jsonObject.getInt("maxRetryAttempts") else null, 
            messageCustomization = if (jsonObject.has("messageCustomization") && !jsonObject.isNull("messageCustomization")) CafMessageSettingsBridgeModelJsonAdapter.fromJson(jsonObject.getJSONObject("messageCustomization")) else null,
            previewCustomization = if (jsonObject.has("previewCustomization") && !jsonObject.isNull("previewCustomization")) CafPreviewCustomizationBridgeModelJsonAdapter.fromJson(jsonObject.getJSONObject("previewCustomization")) else null, 
            previewShow = if (jsonObject.has("previewShow") && !jsonObject.isNull("previewShow")) jsonObject.getBoolean("previewShow") else null, 
            proxySettings = if (jsonObject.has("proxySettings") && !jsonObject.isNull("proxySettings")) CafProxySettingsBridgeModelJsonAdapter.fromJson(jsonObject.getJSONObject("proxySettings")) else null, 
            requestTimeout = if (jsonObject.has("requestTimeout") && !jsonObject.isNull("requestTimeout")) jsonObject.getInt("requestTimeout") else null, 
            retryCustomization = if (jsonObject.has("retryCustomization") && !jsonObject.isNull("retryCustomization")) CafRetryCustomizationBridgeModelJsonAdapter.fromJson(jsonObject.getJSONObject("retryCustomization")) else null, securitySettings = if (jsonObject.has("securitySettings") && !jsonObject.isNull("securitySettings")) CafSecuritySettingsBridgeModelJsonAdapter.fromJson(jsonObject.getJSONObject("securitySettings")) else null, 
            showPopup = if (jsonObject.has("showPopup") && !jsonObject.isNull("showPopup")) jsonObject.getBoolean("showPopup") else null, 
            uploadCustomization = if (jsonObject.has("uploadCustomization") && !jsonObject.isNull("uploadCustomization")) CafUploadCustomizationBridgeModelJsonAdapter.fromJson(jsonObject.getJSONObject("uploadCustomization")) else null, 
            uploadMessagesCustomization = if (jsonObject.has("uploadMessagesCustomization") && !jsonObject.isNull("uploadMessagesCustomization")) CafUploadMessagesCustomizationBridgeModelJsonAdapter.fromJson(jsonObject.getJSONObject("uploadMessagesCustomization")) else null, 
            uploadSettings = if (jsonObject.has("uploadSettings") && !jsonObject.isNull("uploadSettings")) CafUploadSettingsBridgeModelJsonAdapter.fromJson(jsonObject.getJSONObject("uploadSettings")) else null)
}
