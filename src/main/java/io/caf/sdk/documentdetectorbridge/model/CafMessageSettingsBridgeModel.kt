/*
 * Groups a set of optional message strings into one immutable value. Every field is a nullable
 * String that defaults to null, so a caller names only the messages it wants to set and leaves the
 * rest unset.
 */
package io.caf.sdk.documentdetectorbridge.model

/**
 * As a data class, its equals, hashCode and toString cover all 22 fields. A call with no arguments
 * gives an instance with every field null, and copy(waitMessage = "x") returns a new instance that
 * differs in that one field only.
 */
data class CafMessageSettingsBridgeModel (
    val waitMessage: String? = null,
    val fitTheDocumentMessage: String? = null,
    val holdItMessage: String? = null,
    val verifyingQualityMessage: String? = null,
    val lowQualityDocumentMessage: String? = null,
    val uploadingImageMessage: String? = null,
    val openDocumentWrongMessage: String? = null,
    val unsupportedDocumentMessage: String? = null,
    val documentNotFoundMessage: String? = null,
    val sensorLuminosityMessage: String? = null,
    val sensorOrientationMessage: String? = null,
    val sensorStabilityMessage: String? = null,
    val popupDocumentSubtitleMessage: String? = null,
    val positiveButtonMessage: String? = null,
    val predictorScanDocumentMessage: String? = null,
    val predictorGetCloserMessage: String? = null,
    val predictorCentralizeMessage: String? = null,
    val predictorMoveAwayMessage: String? = null,
    val predictorAlignDocumentMessage: String? = null,
    val predictorTurnDocumentMessage: String? = null,
    val predictorCapturedMessage: String? = null,
    val wrongDocumentMessage: String? = null
)
