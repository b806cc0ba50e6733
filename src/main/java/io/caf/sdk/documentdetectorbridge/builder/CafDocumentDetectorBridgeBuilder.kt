/*
 * Translates the deserialized bridge model into a CafDocumentDetectorConfig and installs it on a
 * CafSdkConfiguration through setDocumentDetectorConfig; nothing is returned. Data flows one way.
 * Sections with their own structure (flow, upload settings, proxy settings, passport country list
 * and URL expire time) go through bridge adapters, while scalar settings and customization texts
 * are copied directly. Several fields are renamed on the way: predictor-prefixed messages become
 * ai-prefixed ones, useDevelopmentMode becomes useDeveloperMode, and maxRetryAttempts becomes
 * maxRetryCount. A new model field therefore needs its own line here to reach the config.
 */
package io.caf.sdk.documentdetectorbridge.builder

import com.dorlemex.documentdetector.input.CafDocumentDetectorSdkPlatform

import io.caf.sdk.commons.CafSdkConfiguration
import io.caf.sdk.documentdetector.domain.CafDDCustomization
import io.caf.sdk.documentdetector.domain.CafDocumentDetectorConfig
import io.caf.sdk.documentdetector.setDocumentDetectorConfig
import io.caf.sdk.documentdetectorbridge.builder.adapter.CafAllowedPassportCountryListBridgeAdapter
import io.caf.sdk.documentdetectorbridge.builder.adapter.CafFlowBridgeAdapter
import io.caf.sdk.documentdetectorbridge.builder.adapter.CafGetUrlExpireTimeBridgeAdapter
import io.caf.sdk.documentdetectorbridge.builder.adapter.CafProxySettingsBridgeAdapter
import io.caf.sdk.documentdetectorbridge.builder.adapter.CafUploadSettingsBridgeAdapter
import io.caf.sdk.documentdetectorbridge.model.CafDocumentDetectorBridgeModel

/**
 * Every value is read through a safe-call chain on the nullable model. A null deserializedJson or
 * a missing configuration object leaves each directly copied setting null, while sdkType still
 * comes from sdkPlatform. Lists pass through filterNotNull before their adapter sees them. For
 * example, a flow array [A, null, B] reaches CafFlowBridgeAdapter.parse as [A, B].
 * getUrlExpireTime is never copied raw and goes through validateGetUrlExpireTime even when it is
 * null. Upload message fields gain a document prefix, so sending becomes documentSending and
 * almostDone becomes documentAlmostDone.
 */
fun buildAccordingToSettings(
    configuration: CafSdkConfiguration,
    deserializedJson: CafDocumentDetectorBridgeModel?,
    sdkPlatform: CafDocumentDetectorSdkPlatform
) {
    // The flow, upload and proxy
    // adapters get null when their section is absent. Only flow's null result is replaced, here by
    // an empty list; the other two stay null. The five customization objects are always
    // constructed, so listOfNotNull drops none of them. A section missing from the JSON still adds
    // its entry, with every field null. For example, JSON without retryCustomization still yields
    // a CafDDRetryCustomization with null title, description and textButton. The security flags
    // come from the nested securitySettings object, while maxRetryAttempts is read directly from
    // configuration.
    configuration.setDocumentDetectorConfig(
        CafDocumentDetectorConfig(
            flow = CafFlowBridgeAdapter.parse(deserializedJson?.configuration?.flow?.filterNotNull()) ?: emptyList(),
            uploadSettings = CafUploadSettingsBridgeAdapter.parse(deserializedJson?.configuration?.uploadSettings),
            manualCaptureEnabled = deserializedJson?.configuration?.manualCaptureEnabled,
            manualCaptureTime = deserializedJson?.configuration?.manualCaptureTime,
            requestTimeout = deserializedJson?.configuration?.requestTimeout,
            showPopup = deserializedJson?.configuration?.showPopup,
            proxySettings = CafProxySettingsBridgeAdapter.parse(deserializedJson?.configuration?.proxySettings),
            previewShow = deserializedJson?.configuration?.previewShow,
            ddCustomizations = listOfNotNull(
                CafDDCustomization.CafPreviewCustomization(
                    title = deserializedJson?.configuration?.previewCustomization?.title,
                    message = deserializedJson?.configuration?.previewCustomization?.message,
                    okButton = deserializedJson?.configuration?.previewCustomization?.okButton,
                    tryAgainButton = deserializedJson?.configuration?.previewCustomization?.tryAgainButton
                ),
                CafDDCustomization.CafDDUploadCustomization(
                    image = deserializedJson?.configuration?.uploadCustomization?.image,
                    message = deserializedJson?.configuration?.uploadCustomization?.message,
                    uploadButton = deserializedJson?.configuration?.uploadCustomization?.uploadButton,
                    cancelButton = deserializedJson?.configuration?.uploadCustomization?.cancelButton
                ),
                CafDDCustomization.CafDDUploadMessageCustomization(
                    documentSending = deserializedJson?.configuration?.uploadMessagesCustomization?.sending,
                    documentVerifyingIntegrity = deserializedJson?.configuration?.uploadMessagesCustomization?.verifyingIntegrity,
                    documentProcessingData = deserializedJson?.configuration?.uploadMessagesCustomization?.processingData,
                    documentAlmostDone = deserializedJson?.configuration?.uploadMessagesCustomization?.almostDone
                ),
                CafDDCustomization.CafMessageCustomization(
                    waitMessage = deserializedJson?.configuration?.messageCustomization?.waitMessage,
                    fitTheDocumentMessage = deserializedJson?.configuration?.messageCustomization?.fitTheDocumentMessage,
                    holdItMessage = deserializedJson?.configuration?.messageCustomization?.holdItMessage,
                    verifyingQualityMessage = deserializedJson?.configuration?.messageCustomization?.verifyingQualityMessage,
                    lowQualityDocumentMessage = deserializedJson?.configuration?.messageCustomization?.lowQualityDocumentMessage,
                    uploadingImageMessage = deserializedJson?.configuration?.messageCustomization?.uploadingImageMessage,
                    openDocumentWrongMessage = deserializedJson?.configuration?.messageCustomization?.openDocumentWrongMessage,
                    unsupportedDocumentMessage = deserializedJson?.configuration?.messageCustomization?.unsupportedDocumentMessage,
                    documentNotFoundMessage = deserializedJson?.configuration?.messageCustomization?.documentNotFoundMessage,
                    sensorLuminosityMessage = deserializedJson?.configuration?.messageCustomization?.sensorLuminosityMessage,
                    sensorOrientationMessage = deserializedJson?.configuration?.messageCustomization?.sensorOrientationMessage,
                    sensorStabilityMessage = deserializedJson?.configuration?.messageCustomization?.sensorStabilityMessage,
                    popupDocumentSubtitleMessage = deserializedJson?.configuration?.messageCustomization?.popupDocumentSubtitleMessage,
                    positiveButtonMessage = deserializedJson?.configuration?.messageCustomization?.positiveButtonMessage,
                    aiScanDocumentMessage = deserializedJson?.configuration?.messageCustomization?.predictorScanDocumentMessage,
                    aiGetCloserMessage = deserializedJson?.configuration?.messageCustomization?.predictorGetCloserMessage,
                    aiCentralizeMessage = deserializedJson?.configuration?.messageCustomization?.predictorCentralizeMessage,
                    aiMoveAwayMessage = deserializedJson?.configuration?.messageCustomization?.predictorMoveAwayMessage,
                    aiAlignMessage = deserializedJson?.configuration?.messageCustomization?.predictorAlignDocumentMessage,
                    aiTurnDocumentMessage = deserializedJson?.configuration?.messageCustomization?.predictorTurnDocumentMessage,
                    aiCapturedMessage = deserializedJson?.configuration?.messageCustomization?.predictorCapturedMessage,
                    wrongDocumentTypeMessage = deserializedJson?.configuration?.messageCustomization?.wrongDocumentMessage
                ),
                CafDDCustomization.CafDDRetryCustomization(
                    title = deserializedJson?.configuration?.retryCustomization?.title,
                    description = deserializedJson?.configuration?.retryCustomization?.description,
                    textButton = deserializedJson?.configuration?.retryCustomization?.textButton
                ),
            ),
            getUrlExpireTime = CafGetUrlExpireTimeBridgeAdapter.validateGetUrlExpireTime(
                getUrlExpireTime = deserializedJson?.configuration?.getUrlExpireTime
            ),
            allowedPassportCountryList = deserializedJson?.configuration?.allowedPassportCountryList?.let {
                // let runs only when the list is present. A missing allowedPassportCountryList
                // therefore stays null without the adapter being called, unlike flow, whose
                // adapter is called with null. A present but empty list is still parsed. Null
                // entries are removed first, so [X, null, Y] is parsed as [X, Y].
                CafAllowedPassportCountryListBridgeAdapter.parse(it.filterNotNull())
            },

            sdkType = sdkPlatform,

            useDebug = deserializedJson?.configuration?.securitySettings?.useDebug,
            useDeveloperMode = deserializedJson?.configuration?.securitySettings?.useDevelopmentMode,
            useAdb = deserializedJson?.configuration?.securitySettings?.useAdb,
            maxRetryCount = deserializedJson?.configuration?.maxRetryAttempts
        ),
    )
}
