package io.caf.sdk.documentdetector.domain

import java.io.Serializable

sealed interface CafDDCustomization : Serializable {

    /**
     * Messages customization for your use
     * @param waitMessage Message show before start the camera preview
     * @param fitTheDocumentMessage Message show when document are not present in the detector
     * @param holdItMessage Message show when document are present for less time
     * @param verifyingQualityMessage Message show when document present on detector for Verifying Quality
     * @param lowQualityDocumentMessage Message for low quality document
     * @param uploadingImageMessage Message show while the image is uploading
     * @param openDocumentWrongMessage Message for open document wrong
     * @param unsupportedDocumentMessage Message for unsupported document
     * @param documentNotFoundMessage Message for document not found
     * @param sensorLuminosityMessage Message low light levels
     * @param sensorOrientationMessage Message Sensor errors of orientation
     * @param sensorStabilityMessage Message for instability detection
     * @param popupDocumentSubtitleMessage Subtitle of the document popup
     * @param positiveButtonMessage Message for retry mode
     * @param aiScanDocumentMessage Message for AI scan show for user
     * @param aiGetCloserMessage Message from AI for document too much far from user
     * @param aiCentralizeMessage Message from AI for invalid document focus
     * @param aiMoveAwayMessage Message from AI for document too much near from user
     * @param aiAlignMessage Message from AI for document not aligned
     * @param aiTurnDocumentMessage Message from AI to turn the document
     * @param aiCapturedMessage Message from AI showing the id document has been captured
     * @param wrongDocumentTypeMessage Message popup for user when they use a wrong type of document
     */
    data class CafMessageCustomization @JvmOverloads constructor(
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
        val aiScanDocumentMessage: String? = null,
        val aiGetCloserMessage: String? = null,
        val aiCentralizeMessage: String? = null,
        val aiMoveAwayMessage: String? = null,
        val aiAlignMessage: String? = null,
        val aiTurnDocumentMessage: String? = null,
        val aiCapturedMessage: String? = null,
        val wrongDocumentTypeMessage: String? = null
    ) : CafDDCustomization

    /**
     *  Screen preview customization for process to interact with user
     *  Messages for Document Detector preview process
     *  @param title Preview title
     *  @param message Preview message
     *  @param okButton User interact with preview
     *  @param tryAgainButton User interact for try again
     */
    data class CafPreviewCustomization @JvmOverloads constructor(
        val title: String? = null,
        val message: String? = null,
        val okButton: String? = null,
        val tryAgainButton: String? = null
    ) : CafDDCustomization

    /**
     * Generic Document Upload Customization for your use on a process
     * @param image Icon for upload
     * @param message Upload message
     * @param title Message upload
     * @param subtitle Message for subtitle
     * @param uploadButton Message Upload Button
     * @param confirmButton Message confirm process
     * @param cancelButton Message cancel process
     * @param messageDelay Message delay
     */
    data class CafDDUploadCustomization @JvmOverloads constructor(
        val image: String? = null,
        val message: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val uploadButton: String? = null,
        val confirmButton: String? = null,
        val cancelButton: String? = null,
        val messageDelay: Long? = null
    ) : CafDDCustomization

    /**
     * Retry Upload Customization for your use on a process
     * @param title Message Retry Upload
     * @param description Message Retry Upload
     * @param textButton Custom text
     */
    data class CafDDRetryCustomization @JvmOverloads constructor(
        val title: String? = null,
        val description: String? = null,
        val textButton: String? = null
    ) : CafDDCustomization

    /**
     * Messages upload process
     * @param documentSending Message send documents
     * @param documentVerifyingIntegrity Message document being processed
     * @param documentProcessingData Message for processing data
     * @param documentAlmostDone Message for document almost finished
     */
    data class CafDDUploadMessageCustomization(
        val documentSending: String? = null,
        val documentVerifyingIntegrity: String? = null,
        val documentProcessingData: String? = null,
        val documentAlmostDone: String? = null
    ) : CafDDCustomization
}
