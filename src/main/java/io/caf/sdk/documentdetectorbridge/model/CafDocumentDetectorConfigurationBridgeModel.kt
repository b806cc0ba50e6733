/*
 * Holds a document detector configuration as one value with read-only properties, grouping nested
 * settings into separate bridge model types.
 */
package io.caf.sdk.documentdetectorbridge.model

/**
 * Every property is nullable and defaults to null, so a caller can name just the ones it sets; the
 * flow and passport country lists may also hold null elements.
 */
data class CafDocumentDetectorConfigurationBridgeModel(
    val flow: List<CafFlowBridgeModel?>? = null,
    val uploadSettings: CafUploadSettingsBridgeModel? = null,
    val manualCaptureEnabled: Boolean? = null,
    val manualCaptureTime: Int? = null,
    val requestTimeout: Int? = null,
    val showPopup: Boolean? = null,
    val proxySettings: CafProxySettingsBridgeModel? = null,
    val previewShow: Boolean? = null,
    val messageCustomization: CafMessageSettingsBridgeModel? = null,
    val getUrlExpireTime: String? = null,
    val allowedPassportCountryList: List<Int?>? = null,
    val securitySettings: CafSecuritySettingsBridgeModel? = null,
    val previewCustomization: CafPreviewCustomizationBridgeModel? = null,
    val uploadCustomization: CafUploadCustomizationBridgeModel? = null,
    val uploadMessagesCustomization: CafUploadMessagesCustomizationBridgeModel? = null,
    val retryCustomization: CafRetryCustomizationBridgeModel? = null,
    val maxRetryAttempts: Int? = null
)
