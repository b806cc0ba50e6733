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
 * The model is nullable so this can still apply a complete configuration when nothing was
 * deserialized. If the model or its configuration is null, every optional field becomes null and
 * flow becomes an empty list. The platform always comes from the caller, never from the JSON.
 */
fun buildAccordingToSettings(
    configuration: CafSdkConfiguration,
    deserializedJson: CafDocumentDetectorBridgeModel?,
    sdkPlatform: CafDocumentDetectorSdkPlatform
) {
    // enableMultiLanguage is fixed to false whatever the JSON holds. The flow, upload and proxy
    // adapters get null when their section is absent. Only flow's null result is replaced, here by
    // an empty list; the other two stay null. The five customization objects are always
    // constructed, so listOfNotNull drops none of them. A section missing from the JSON still adds
    // its entry, with every field null. For example, JSON without retryCustomization still yields
    // a CafDDRetryCustomization with null title, description and textButton. The security flags
    // come from the nested securitySettings object, while maxRetryAttempts is read directly from
    // configuration.
    configuration.setDocumentDetectorConfig(
        CafDocumentDetectorConfig(
            flow = CafFlowBridgeAdapter.parse(deserializedJson?.configuration?.flow) ?: emptyList(),
            uploadSettings = CafUploadSettingsBridgeAdapter.parse(deserializedJson?.configuration?.uploadSettings),
            manualCaptureEnabled = deserializedJson?.configuration?.manualCaptureEnabled,
            manualCaptureTime = deserializedJson?.configuration?.manualCaptureTime,
            requestTimeout = deserializedJson?.configuration?.requestTimeout,
            showPopup = deserializedJson?.configuration?.showPopup,
            enableMultiLanguage = false,
            proxySettings = CafProxySettingsBridgeAdapter.parse(deserializedJson?.configuration?.proxySettings),
            previewShow = deserializedJson?.configuration?.previewShow,
            customization = listOfNotNull(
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
                    sending = deserializedJson?.configuration?.uploadMessagesCustomization?.sending,
                    verifyingIntegrity = deserializedJson?.configuration?.uploadMessagesCustomization?.verifyingIntegrity,
                    processingData = deserializedJson?.configuration?.uploadMessagesCustomization?.processingData,
                    almostDone = deserializedJson?.configuration?.uploadMessagesCustomization?.almostDone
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
                    predictorScanDocumentMessage = deserializedJson?.configuration?.messageCustomization?.predictorScanDocumentMessage,
                    predictorGetCloserMessage = deserializedJson?.configuration?.messageCustomization?.predictorGetCloserMessage,
                    predictorCentralizeMessage = deserializedJson?.configuration?.messageCustomization?.predictorCentralizeMessage,
                    predictorMoveAwayMessage = deserializedJson?.configuration?.messageCustomization?.predictorMoveAwayMessage,
                    predictorAlignDocumentMessage = deserializedJson?.configuration?.messageCustomization?.predictorAlignDocumentMessage,
                    predictorTurnDocumentMessage = deserializedJson?.configuration?.messageCustomization?.predictorTurnDocumentMessage,
                    predictorCapturedMessage = deserializedJson?.configuration?.messageCustomization?.predictorCapturedMessage,
                    wrongDocumentMessage = deserializedJson?.configuration?.messageCustomization?.wrongDocumentMessage
                ),
                CafDDCustomization.CafDDRetryCustomization(
                    title = deserializedJson?.configuration?.retryCustomization?.title,
                    description = deserializedJson?.configuration?.retryCustomization?.description,
                    textButton = deserializedJson?.configuration?.retryCustomization?.textButton
                ),
            ),
            getUrlExpireTime = CafGetUrlExpireTimeBridgeAdapter.validateGetUrlExpireTime(
                getUrlExpireTimeValue = deserializedJson?.configuration?.getUrlExpireTime
            ),
            allowedPassportCountries = deserializedJson?.configuration?.allowedPassportCountryList?.let {
                // let runs only when the list is present. An absent list leaves
                // allowedPassportCountries null, so the adapter never receives null from this
                // call.
                CafAllowedPassportCountryListBridgeAdapter.parse(it)
            },

            platform = sdkPlatform,

            useDebug = deserializedJson?.configuration?.securitySettings?.useDebug,
            useDevelopmentMode = deserializedJson?.configuration?.securitySettings?.useDevelopmentMode,
            useAdb = deserializedJson?.configuration?.securitySettings?.useAdb,
            maxRetryAttempts = deserializedJson?.configuration?.maxRetryAttempts
        ),
    )
}
