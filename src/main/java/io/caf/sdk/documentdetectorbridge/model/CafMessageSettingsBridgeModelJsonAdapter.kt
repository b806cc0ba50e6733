/*
 * Turns a JSON object of message texts into a CafMessageSettingsBridgeModel, with one optional
 * string per key. A single stateless object holds the one static parse method, so callers need no
 * setup and no call order. Each key is read on its own, so a missing or null entry leaves just
 * that message null while the others are still filled.
 */
package io.caf.sdk.documentdetectorbridge.model

import org.json.JSONObject

/**
 * A Kotlin object gives one shared instance with no fields, and the parse keeps no state between
 * calls.
 */
object CafMessageSettingsBridgeModelJsonAdapter {
    /**
     * Exposes fromJson to Java as a static method, so Java callers write
     * CafMessageSettingsBridgeModelJsonAdapter.fromJson(json) rather than going through INSTANCE.
     */
    @JvmStatic
    fun fromJson(jsonObject: JSONObject): CafMessageSettingsBridgeModel {
        // Every argument follows the same rule. has() rejects an absent key and isNull() rejects
        // an explicit JSON null, and in both cases the field gets null. Only a present, non-null
        // value reaches getString(), which throws JSONException if it cannot give a string. For
        // example, {"holdItMessage": "Hold", "waitMessage": null} yields holdItMessage = "Hold"
        // and every other field null, and {} yields all fields null. Keys not listed here are
        // ignored. The arguments are named, so their order need not match the constructor.
        return CafMessageSettingsBridgeModel(
            documentNotFoundMessage = if (jsonObject.has("documentNotFoundMessage") && !jsonObject.isNull("documentNotFoundMessage"))
                jsonObject.getString("documentNotFoundMessage") else null,
            fitTheDocumentMessage = if (jsonObject.has("fitTheDocumentMessage") && !jsonObject.isNull("fitTheDocumentMessage"))
                jsonObject.getString("fitTheDocumentMessage") else null,
            holdItMessage = if (jsonObject.has("holdItMessage") && !jsonObject.isNull("holdItMessage"))
                jsonObject.getString("holdItMessage") else null,
            lowQualityDocumentMessage = if (jsonObject.has("lowQualityDocumentMessage") && !jsonObject.isNull("lowQualityDocumentMessage"))
                jsonObject.getString("lowQualityDocumentMessage") else null,
            openDocumentWrongMessage = if (jsonObject.has("openDocumentWrongMessage") && !jsonObject.isNull("openDocumentWrongMessage"))
                jsonObject.getString("openDocumentWrongMessage") else null,
            popupDocumentSubtitleMessage = if (jsonObject.has("popupDocumentSubtitleMessage") && !jsonObject.isNull("popupDocumentSubtitleMessage"))
                jsonObject.getString("popupDocumentSubtitleMessage") else null,
            positiveButtonMessage = if (jsonObject.has("positiveButtonMessage") && !jsonObject.isNull("positiveButtonMessage"))
                jsonObject.getString("positiveButtonMessage") else null,
            predictorAlignDocumentMessage = if (jsonObject.has("predictorAlignDocumentMessage") && !jsonObject.isNull("predictorAlignDocumentMessage"))
                jsonObject.getString("predictorAlignDocumentMessage") else null,
            predictorCapturedMessage = if (jsonObject.has("predictorCapturedMessage") && !jsonObject.isNull("predictorCapturedMessage"))
                jsonObject.getString("predictorCapturedMessage") else null,
            predictorCentralizeMessage = if (jsonObject.has("predictorCentralizeMessage") && !jsonObject.isNull("predictorCentralizeMessage"))
                jsonObject.getString("predictorCentralizeMessage") else null,
            predictorGetCloserMessage = if (jsonObject.has("predictorGetCloserMessage") && !jsonObject.isNull("predictorGetCloserMessage"))
                jsonObject.getString("predictorGetCloserMessage") else null,
            predictorMoveAwayMessage = if (jsonObject.has("predictorMoveAwayMessage") && !jsonObject.isNull("predictorMoveAwayMessage"))
                jsonObject.getString("predictorMoveAwayMessage") else null,
            predictorScanDocumentMessage = if (jsonObject.has("predictorScanDocumentMessage") && !jsonObject.isNull("predictorScanDocumentMessage"))
                jsonObject.getString("predictorScanDocumentMessage") else null,
            predictorTurnDocumentMessage = if (jsonObject.has("predictorTurnDocumentMessage") && !jsonObject.isNull("predictorTurnDocumentMessage"))
                jsonObject.getString("predictorTurnDocumentMessage") else null,
            sensorLuminosityMessage = if (jsonObject.has("sensorLuminosityMessage") && !jsonObject.isNull("sensorLuminosityMessage"))
                jsonObject.getString("sensorLuminosityMessage") else null,
            sensorOrientationMessage = if (jsonObject.has("sensorOrientationMessage") && !jsonObject.isNull("sensorOrientationMessage"))
                jsonObject.getString("sensorOrientationMessage") else null,
            sensorStabilityMessage = if (jsonObject.has("sensorStabilityMessage") && !jsonObject.isNull("sensorStabilityMessage"))
                jsonObject.getString("sensorStabilityMessage") else null,
            unsupportedDocumentMessage = if (jsonObject.has("unsupportedDocumentMessage") && !jsonObject.isNull("unsupportedDocumentMessage"))
                jsonObject.getString("unsupportedDocumentMessage") else null,
            uploadingImageMessage = if (jsonObject.has("uploadingImageMessage") && !jsonObject.isNull("uploadingImageMessage"))
                jsonObject.getString("uploadingImageMessage") else null,
            verifyingQualityMessage = if (jsonObject.has("verifyingQualityMessage") && !jsonObject.isNull("verifyingQualityMessage"))
                jsonObject.getString("verifyingQualityMessage") else null,
            waitMessage = if (jsonObject.has("waitMessage") && !jsonObject.isNull("waitMessage"))
                jsonObject.getString("waitMessage") else null,
            wrongDocumentMessage = if (jsonObject.has("wrongDocumentMessage") && !jsonObject.isNull("wrongDocumentMessage"))
                jsonObject.getString("wrongDocumentMessage") else null,
        )
    }
}
