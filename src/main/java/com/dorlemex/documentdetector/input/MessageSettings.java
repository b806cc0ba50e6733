/*
 * Holds the user-facing texts for the document capture screens. Each text is an optional fixed
 * string paired with an Android string resource id that serves as its fallback. Both constructors
 * first fill every resource id with a default through initializeStringResources, and the string
 * fields are final and set once; the no-argument constructor leaves them all null. The chained
 * setters replace only resource ids, so each getter returns the constructor string when it is
 * non-null and otherwise resolves the id through the given Context. The upload popup texts have
 * only resource ids and always come from resources.
 */
package com.dorlemex.documentdetector.input;

import text.ToStringHelper;

import android.content.Context;

import androidx.annotation.NonNull;

import crypto.BitMath;

import com.dorlemex.documentdetector.R;

import java.io.Serializable;

import strings.StringDecryptor;

/**
 * Class used to customize all texts presented on screen for the user.
 */
@Deprecated
public class MessageSettings implements Serializable {
    /**
     * Android string resource ids, used whenever the matching custom string is null. Both
     * constructors fill them through initializeStringResources, and the chained setters replace
     * them. Because they are public and boxed, they can also be set to null directly; the matching
     * getter then unboxes null and throws NullPointerException.
     */
    public Integer aiAlignDocumentMessageResId;
    public Integer aiCapturedMessageResId;
    public Integer aiCentralizeMessageResId;
    public Integer aiGetCloserMessageResId;
    public Integer aiMoveAwayMessageResId;
    public Integer aiScanDocumentMessageResId;
    public Integer aiTurnDocumentMessageResId;
    /**
     * Custom texts fixed at construction. A non-null value always takes priority over the resource
     * id, so later setter calls have no visible effect on that text. Null means the getter falls
     * back to the resource.
     */
    public final String aiAlignDocumentMessage;
    public final String aiCapturedMessage;
    public final String aiCentralizeMessage;
    public final String aiGetCloserMessage;
    public final String aiMoveAwayMessage;
    public final String aiScanDocumentMessage;
    public final String aiTurnDocumentMessage;
    public Integer documentNotFoundMessageResId;
    public final String documentNotFoundMessage;
    public Integer fitTheDocumentMessageResId;
    public final String fitTheDocumentMessage;
    public Integer holdItMessageResId;
    public final String holdItMessage;
    public Integer lowQualityDocumentMessageResId;
    public final String lowQualityDocumentMessage;
    public Integer openDocumentWrongMessageResId;
    public final String openDocumentWrongMessage;
    public Integer popupDocumentSubtitleMessageResId;
    public final String popupDocumentSubtitleMessage;
    public Integer positiveButtonMessageResId;
    public final String positiveButtonMessage;
    public Integer sensorLuminosityMessageResId;
    public final String sensorLuminosityMessage;
    public Integer sensorOrientationMessageResId;
    public final String sensorOrientationMessage;
    public Integer sensorStabilityMessageResId;
    public final String sensorStabilityMessage;
    /**
     * Read by both isShowOpenDocumentMessage and isShowWrongOpenMessage. It is set by the
     * constructors and changed afterwards only through setShowOpenDocumentErrorMessage.
     */
    public boolean showOpenDocumentError;
    public Integer unsupportedDocumentMessageResId;
    public final String unsupportedDocumentMessage;
    /**
     * The upload popup ids from here through uploadedImageWrongMessageResId have no custom string
     * counterpart, so their getters always read resources.
     */
    public Integer uploadPopupLoadingMessageResId;
    public Integer uploadedImageGenericErrorTitleResId;
    public Integer uploadedImageHasInvalidFormatTitleResId;
    public Integer uploadedImageIsTooLargeMessageResId;
    public Integer uploadedImageIsTooLargeTitleResId;
    public Integer uploadedImageLowQualityMessageResId;
    public Integer uploadedImageLowQualityTitleResId;
    public Integer uploadedImageNotSupportedFormatMessageResId;
    public Integer uploadedImageWrongMessageResId;
    public Integer uploadingImageMessageResId;
    public final String uploadingImageMessage;
    public Integer verifyingQualityMessageResId;
    public final String verifyingQualityMessage;
    public Integer waitMessageResId;
    public final String waitMessage;
    public Integer wrongDocumentTypeMessageResId;
    public final String wrongDocumentTypeMessage;

    /**
     * Leaves every custom string null, so every getter resolves its resource id. The open-document
     * error flag starts off.
     */
    public MessageSettings() {
        initializeStringResources();
        this.showOpenDocumentError = false;
        this.waitMessage = null;
        this.fitTheDocumentMessage = null;
        this.holdItMessage = null;
        this.verifyingQualityMessage = null;
        this.lowQualityDocumentMessage = null;
        this.uploadingImageMessage = null;
        this.openDocumentWrongMessage = null;
        this.unsupportedDocumentMessage = null;
        this.documentNotFoundMessage = null;
        this.sensorLuminosityMessage = null;
        this.sensorOrientationMessage = null;
        this.sensorStabilityMessage = null;
        this.popupDocumentSubtitleMessage = null;
        this.positiveButtonMessage = null;
        this.aiScanDocumentMessage = null;
        this.aiGetCloserMessage = null;
        this.aiCentralizeMessage = null;
        this.aiMoveAwayMessage = null;
        this.aiAlignDocumentMessage = null;
        this.aiTurnDocumentMessage = null;
        this.aiCapturedMessage = null;
        this.wrongDocumentTypeMessage = null;
    }

    /**
     * Takes the custom strings in a fixed positional order that differs from the field order.
     * Passing null for any of them keeps the resource fallback for that text.
     */
    public MessageSettings(String waitMessage, String fitTheDocumentMessage, String holdItMessage, String verifyingQualityMessage, String lowQualityDocumentMessage, String uploadingImageMessage, String openDocumentWrongMessage, String unsupportedDocumentMessage, String documentNotFoundMessage, String sensorLuminosityMessage, String sensorOrientationMessage, String sensorStabilityMessage, String popupDocumentSubtitleMessage, String positiveButtonMessage, String aiScanDocumentMessage, String aiGetCloserMessage, String aiCentralizeMessage, String aiMoveAwayMessage, String aiAlignDocumentMessage, String aiTurnDocumentMessage, String aiCapturedMessage, String wrongDocumentTypeMessage) {
        // Runs before the final fields are assigned. It writes only the non-final ids, so it does
        // not depend on them and the fallback exists for every text.
        initializeStringResources();
        this.waitMessage = waitMessage;
        this.fitTheDocumentMessage = fitTheDocumentMessage;
        this.holdItMessage = holdItMessage;
        this.verifyingQualityMessage = verifyingQualityMessage;
        this.lowQualityDocumentMessage = lowQualityDocumentMessage;
        this.uploadingImageMessage = uploadingImageMessage;
        this.openDocumentWrongMessage = openDocumentWrongMessage;
        this.unsupportedDocumentMessage = unsupportedDocumentMessage;
        this.documentNotFoundMessage = documentNotFoundMessage;
        this.sensorLuminosityMessage = sensorLuminosityMessage;
        this.sensorOrientationMessage = sensorOrientationMessage;
        this.sensorStabilityMessage = sensorStabilityMessage;
        this.popupDocumentSubtitleMessage = popupDocumentSubtitleMessage;
        this.positiveButtonMessage = positiveButtonMessage;
        this.aiScanDocumentMessage = aiScanDocumentMessage;
        this.aiGetCloserMessage = aiGetCloserMessage;
        this.aiCentralizeMessage = aiCentralizeMessage;
        this.aiMoveAwayMessage = aiMoveAwayMessage;
        this.aiAlignDocumentMessage = aiAlignDocumentMessage;
        this.aiTurnDocumentMessage = aiTurnDocumentMessage;
        this.aiCapturedMessage = aiCapturedMessage;
        this.wrongDocumentTypeMessage = wrongDocumentTypeMessage;
        // The flag depends only on whether openDocumentWrongMessage was given;
        // uploadingImageMessage does not affect it. setShowOpenDocumentErrorMessage can change
        // it later.
        this.showOpenDocumentError = openDocumentWrongMessage != null;
    }

    /**
     * Same pattern as the other overridable getters: the custom string is returned even when
     * empty, and only null triggers Context.getString with the resource id. Example: after the
     * no-argument constructor the result is the text of R.string.sensor_orientation_caf, unless
     * setSensorOrientationMessage replaced the id.
     */
    public String geSensorOrientationMessage(@NonNull Context context) {
        return this.sensorOrientationMessage == null ? context.getString(this.sensorOrientationMessageResId) : this.sensorOrientationMessage;
    }

    /**
     * aiAlignDocumentMessage comes only from the constructor. Its fallback id is changed through
     * setPredictorAlignDocumentMessage rather than through a same-named setter.
     */
    public String getAiAlignDocumentMessage(@NonNull Context context) {
        return this.aiAlignDocumentMessage == null ? context.getString(this.aiAlignDocumentMessageResId) : this.aiAlignDocumentMessage;
    }

    public String getAiCapturedMessage(@NonNull Context context) {
        return this.aiCapturedMessage == null ? context.getString(this.aiCapturedMessageResId) : this.aiCapturedMessage;
    }

    public String getAiCentralizeMessage(@NonNull Context context) {
        return this.aiCentralizeMessage == null ? context.getString(this.aiCentralizeMessageResId) : this.aiCentralizeMessage;
    }

    public String getAiGetCloserMessage(@NonNull Context context) {
        return this.aiGetCloserMessage == null ? context.getString(this.aiGetCloserMessageResId) : this.aiGetCloserMessage;
    }

    public String getAiMoveAwayMessage(@NonNull Context context) {
        return this.aiMoveAwayMessage == null ? context.getString(this.aiMoveAwayMessageResId) : this.aiMoveAwayMessage;
    }

    public String getAiScanDocumentMessage(@NonNull Context context) {
        return this.aiScanDocumentMessage == null ? context.getString(this.aiScanDocumentMessageResId) : this.aiScanDocumentMessage;
    }

    public String getAiTurnDocumentMessage(@NonNull Context context) {
        return this.aiTurnDocumentMessage == null ? context.getString(this.aiTurnDocumentMessageResId) : this.aiTurnDocumentMessage;
    }

    /**
     * Falls back to documentNotFoundMessageResId, R.string.document_not_found_caf unless
     * setDocumentNotFoundMessage replaced it.
     */
    public String getDocumentNotFoundMessage(@NonNull Context context) {
        return this.documentNotFoundMessage == null ? context.getString(this.documentNotFoundMessageResId) : this.documentNotFoundMessage;
    }

    public String getFitTheDocumentMessage(@NonNull Context context) {
        return this.fitTheDocumentMessage == null ? context.getString(this.fitTheDocumentMessageResId) : this.fitTheDocumentMessage;
    }

    public String getHoldItMessage(@NonNull Context context) {
        return this.holdItMessage == null ? context.getString(this.holdItMessageResId) : this.holdItMessage;
    }

    public String getLowQualityDocumentMessage(@NonNull Context context) {
        return this.lowQualityDocumentMessage == null ? context.getString(this.lowQualityDocumentMessageResId) : this.lowQualityDocumentMessage;
    }

    /**
     * Does not read showOpenDocumentError. Whether to show this text is answered separately by
     * isShowOpenDocumentMessage and isShowWrongOpenMessage, and its fallback id can be replaced
     * through setShowOpenDocumentErrorMessage.
     */
    public String getOpenDocumentWrongMessage(@NonNull Context context) {
        return this.openDocumentWrongMessage == null ? context.getString(this.openDocumentWrongMessageResId) : this.openDocumentWrongMessage;
    }

    public String getPopupDocumentSubtitleMessage(@NonNull Context context) {
        return this.popupDocumentSubtitleMessage == null ? context.getString(this.popupDocumentSubtitleMessageResId) : this.popupDocumentSubtitleMessage;
    }

    public String getPositiveButtonMessage(@NonNull Context context) {
        return this.positiveButtonMessage == null ? context.getString(this.positiveButtonMessageResId) : this.positiveButtonMessage;
    }

    public String getSensorLuminosityMessage(@NonNull Context context) {
        return this.sensorLuminosityMessage == null ? context.getString(this.sensorLuminosityMessageResId) : this.sensorLuminosityMessage;
    }

    public String getSensorStabilityMessage(@NonNull Context context) {
        return this.sensorStabilityMessage == null ? context.getString(this.sensorStabilityMessageResId) : this.sensorStabilityMessage;
    }

    public String getUnsupportedDocumentMessage(@NonNull Context context) {
        return this.unsupportedDocumentMessage == null ? context.getString(this.unsupportedDocumentMessageResId) : this.unsupportedDocumentMessage;
    }

    /**
     * Resolves the resource unconditionally, so the id must be non-null. The text can change only
     * through setUploadPopupLoadingMessage or the public field.
     */
    public String getUploadPopupLoadingMessage(@NonNull Context context) {
        return context.getString(this.uploadPopupLoadingMessageResId);
    }

    public String getUploadedImageGenericErrorTitle(@NonNull Context context) {
        return context.getString(this.uploadedImageGenericErrorTitleResId);
    }

    public String getUploadedImageHasInvalidFormatTitle(@NonNull Context context) {
        return context.getString(this.uploadedImageHasInvalidFormatTitleResId);
    }

    /**
     * Divides size by 1000 with integer truncation and passes the result as the single format
     * argument of the resource. Example: size 2,500,000 yields 2500, and size 999 yields 0. The
     * number appears only if the resource text has an integer format specifier.
     */
    public String getUploadedImageIsTooLargeMessage(@NonNull Context context, int size) {
        return context.getString(this.uploadedImageIsTooLargeMessageResId, Integer.valueOf(size / 1000));
    }

    public String getUploadedImageIsTooLargeTitle(@NonNull Context context) {
        return context.getString(this.uploadedImageIsTooLargeTitleResId);
    }

    public String getUploadedImageLowQualityMessage(@NonNull Context context) {
        return context.getString(this.uploadedImageLowQualityMessageResId);
    }

    /**
     * Reads uploadedImageLowQualityTitleResId, the id set by setUploadedImageLowQualityTitle.
     */
    public String getUploadedImageLowQualityTitleMessage(@NonNull Context context) {
        return context.getString(this.uploadedImageLowQualityTitleResId);
    }

    public String getUploadedImageNotSupportedFormatMessage(@NonNull Context context) {
        return context.getString(this.uploadedImageNotSupportedFormatMessageResId);
    }

    public String getUploadedImageWrongMessage(@NonNull Context context) {
        return context.getString(this.uploadedImageWrongMessageResId);
    }

    public String getUploadingImageMessage(@NonNull Context context) {
        return this.uploadingImageMessage == null ? context.getString(this.uploadingImageMessageResId) : this.uploadingImageMessage;
    }

    public String getVerifyingQualityMessage(@NonNull Context context) {
        return this.verifyingQualityMessage == null ? context.getString(this.verifyingQualityMessageResId) : this.verifyingQualityMessage;
    }

    /**
     * Example: with "Please wait" as the first constructor argument, this returns "Please wait"
     * whatever setWaitMessage is given, while getFitTheDocumentMessage, given null, still reads
     * its resource.
     */
    public String getWaitMessage(@NonNull Context context) {
        return this.waitMessage == null ? context.getString(this.waitMessageResId) : this.waitMessage;
    }

    /**
     * Unlike the other getters, this one also treats an empty custom string as absent. The
     * resource path formats the text with documentType as its argument. A custom text goes through
     * String.format with no arguments, so documentType is never inserted into it and %% becomes a
     * single percent sign. A specifier that needs an argument throws
     * MissingFormatArgumentException.
     */
    public String getWrongDocumentTypeMessage(@NonNull Context context, String documentType) {
        String message = this.wrongDocumentTypeMessage;
        return (message == null || message.isEmpty()) ? context.getString(this.wrongDocumentTypeMessageResId, documentType) : String.format(this.wrongDocumentTypeMessage);
    }

    /**
     * Overwrites every resource id with its default. Because it is public, a later call discards
     * every id set through the chained setters. It does not touch the custom strings or the flag.
     */
    public void initializeStringResources() {
        this.waitMessageResId = R.string.waiting_caf;
        this.fitTheDocumentMessageResId = R.string.fit_document_caf;
        this.holdItMessageResId = R.string.hold_it_caf;
        this.verifyingQualityMessageResId = R.string.verifying_quality_caf;
        this.lowQualityDocumentMessageResId = R.string.no_quality_caf;
        this.uploadingImageMessageResId = R.string.uploading_image_caf;
        this.openDocumentWrongMessageResId = R.string.documentOpen;
        this.unsupportedDocumentMessageResId = R.string.others_wrong_caf;
        this.documentNotFoundMessageResId = R.string.document_not_found_caf;
        this.sensorOrientationMessageResId = R.string.sensor_orientation_caf;
        this.sensorLuminosityMessageResId = R.string.sensor_light_caf;
        this.sensorStabilityMessageResId = R.string.sensor_unstable_caf;
        this.popupDocumentSubtitleMessageResId = R.string.document_subtitle;
        this.positiveButtonMessageResId = R.string.ok_understood;
        this.uploadedImageIsTooLargeTitleResId = R.string.uploadPopupTooLargeError;
        this.uploadedImageHasInvalidFormatTitleResId = R.string.uploadPopupInvalidFormatError;
        this.uploadedImageGenericErrorTitleResId = R.string.uploadPopupGenericError;
        this.uploadedImageIsTooLargeMessageResId = R.string.uploadPopupTooLargeImageMessage;
        this.uploadedImageNotSupportedFormatMessageResId = R.string.uploadPopupNotSupportedFormatMessage;
        this.uploadedImageLowQualityMessageResId = R.string.uploadPopupLowQualityImageMessage;
        this.uploadedImageLowQualityTitleResId = R.string.uploadPopupLowQualityImageTitle;
        this.uploadedImageWrongMessageResId = R.string.uploadPopupWrongDocumentMessage;
        this.uploadPopupLoadingMessageResId = R.string.uploadPopupLoadingMessage;
        this.aiScanDocumentMessageResId = R.string.ai_message_scan_document;
        this.aiGetCloserMessageResId = R.string.ai_message_get_closer;
        this.aiCentralizeMessageResId = R.string.ai_message_centralize_document;
        this.aiMoveAwayMessageResId = R.string.ai_message_move_away_document;
        this.aiAlignDocumentMessageResId = R.string.ai_message_align_document;
        this.aiTurnDocumentMessageResId = R.string.ai_message_rotate_the_document;
        this.aiCapturedMessageResId = R.string.ai_message_captured;
        this.wrongDocumentTypeMessageResId = R.string.wrong_document_type_caf;
    }

    /**
     * Returns the same field as isShowWrongOpenMessage, so the two always agree.
     */
    public boolean isShowOpenDocumentMessage() {
        return this.showOpenDocumentError;
    }

    public boolean isShowWrongOpenMessage() {
        return this.showOpenDocumentError;
    }

    /**
     * Each chained setter replaces only a resource id and returns this so calls can be joined,
     * e.g. new MessageSettings().setWaitMessage(a).setHoldItMessage(b). The id is used only while
     * the matching custom string is null.
     */
    public MessageSettings setDocumentNotFoundMessage(@NonNull Integer resourceId) {
        this.documentNotFoundMessageResId = resourceId;
        return this;
    }

    public MessageSettings setFitTheDocumentMessage(@NonNull Integer resourceId) {
        this.fitTheDocumentMessageResId = resourceId;
        return this;
    }

    public MessageSettings setHoldItMessage(@NonNull Integer resourceId) {
        this.holdItMessageResId = resourceId;
        return this;
    }

    public MessageSettings setLowQualityDocumentMessage(@NonNull Integer resourceId) {
        this.lowQualityDocumentMessageResId = resourceId;
        return this;
    }

    public MessageSettings setPopupDocumentSubtitleMessage(@NonNull Integer resourceId) {
        this.popupDocumentSubtitleMessageResId = resourceId;
        return this;
    }

    public MessageSettings setPositiveButtonMessage(@NonNull Integer resourceId) {
        this.positiveButtonMessageResId = resourceId;
        return this;
    }

    /**
     * The Predictor setters change the ai* resource ids. No setter exists for the ai* custom
     * strings, which are final.
     */
    public MessageSettings setPredictorAlignDocumentMessage(@NonNull Integer resourceId) {
        this.aiAlignDocumentMessageResId = resourceId;
        return this;
    }

    public MessageSettings setPredictorCapturedMessage(@NonNull Integer resourceId) {
        this.aiCapturedMessageResId = resourceId;
        return this;
    }

    public MessageSettings setPredictorCentralizeMessage(@NonNull Integer resourceId) {
        this.aiCentralizeMessageResId = resourceId;
        return this;
    }

    public MessageSettings setPredictorGetCloserMessage(@NonNull Integer resourceId) {
        this.aiGetCloserMessageResId = resourceId;
        return this;
    }

    public MessageSettings setPredictorMoveAwayMessage(@NonNull Integer resourceId) {
        this.aiMoveAwayMessageResId = resourceId;
        return this;
    }

    public MessageSettings setPredictorScanDocumentMessage(@NonNull Integer resourceId) {
        this.aiScanDocumentMessageResId = resourceId;
        return this;
    }

    public MessageSettings setPredictorTurnDocumentMessage(@NonNull Integer resourceId) {
        this.aiTurnDocumentMessageResId = resourceId;
        return this;
    }

    /**
     * Changing this id affects the text only when sensorLuminosityMessage is null, as after the
     * no-argument constructor.
     */
    public MessageSettings setSensorLuminosityMessage(@NonNull Integer resourceId) {
        this.sensorLuminosityMessageResId = resourceId;
        return this;
    }

    public MessageSettings setSensorOrientationMessage(@NonNull Integer resourceId) {
        this.sensorOrientationMessageResId = resourceId;
        return this;
    }

    public MessageSettings setSensorStabilityMessage(@NonNull Integer resourceId) {
        this.sensorStabilityMessageResId = resourceId;
        return this;
    }

    /**
     * Sets the flag unconditionally, but a null resourceId keeps the current
     * openDocumentWrongMessageResId instead of clearing it. Example: (true, null) turns the
     * message on with the id already held, which is R.string.documentOpen unless it was changed
     * earlier.
     */
    public MessageSettings setShowOpenDocumentErrorMessage(boolean showOpenDocumentError, Integer resourceId) {
        this.showOpenDocumentError = showOpenDocumentError;
        if (resourceId != null) {
            this.openDocumentWrongMessageResId = resourceId;
        }
        return this;
    }

    public MessageSettings setUnsupportedDocumentMessage(@NonNull Integer resourceId) {
        this.unsupportedDocumentMessageResId = resourceId;
        return this;
    }

    public MessageSettings setUploadPopupLoadingMessage(@NonNull Integer resourceId) {
        this.uploadPopupLoadingMessageResId = resourceId;
        return this;
    }

    public MessageSettings setUploadedImageGenericErrorTitle(@NonNull Integer resourceId) {
        this.uploadedImageGenericErrorTitleResId = resourceId;
        return this;
    }

    public MessageSettings setUploadedImageHasInvalidFormatTitle(@NonNull Integer resourceId) {
        this.uploadedImageHasInvalidFormatTitleResId = resourceId;
        return this;
    }

    /**
     * The resource set here receives the truncated size as its format argument in
     * getUploadedImageIsTooLargeMessage.
     */
    public MessageSettings setUploadedImageIsTooLargeMessage(@NonNull Integer resourceId) {
        this.uploadedImageIsTooLargeMessageResId = resourceId;
        return this;
    }

    public MessageSettings setUploadedImageIsTooLargeTitle(@NonNull Integer resourceId) {
        this.uploadedImageIsTooLargeTitleResId = resourceId;
        return this;
    }

    public MessageSettings setUploadedImageLowQualityMessage(@NonNull Integer resourceId) {
        this.uploadedImageLowQualityMessageResId = resourceId;
        return this;
    }

    public MessageSettings setUploadedImageLowQualityTitle(@NonNull Integer resourceId) {
        this.uploadedImageLowQualityTitleResId = resourceId;
        return this;
    }

    public MessageSettings setUploadedImageNotSupportedFormatMessage(@NonNull Integer resourceId) {
        this.uploadedImageNotSupportedFormatMessageResId = resourceId;
        return this;
    }

    public MessageSettings setUploadedImageWrongMessage(@NonNull Integer resourceId) {
        this.uploadedImageWrongMessageResId = resourceId;
        return this;
    }

    public MessageSettings setUploadingImageMessage(@NonNull Integer resourceId) {
        this.uploadingImageMessageResId = resourceId;
        return this;
    }

    public MessageSettings setVerifyingQualityMessage(@NonNull Integer resourceId) {
        this.verifyingQualityMessageResId = resourceId;
        return this;
    }

    public MessageSettings setWaitMessage(@NonNull Integer resourceId) {
        this.waitMessageResId = resourceId;
        return this;
    }

    /**
     * The chosen resource receives documentType as its format argument in
     * getWrongDocumentTypeMessage. It is used only when the custom text is null or empty.
     */
    public MessageSettings setWrongDocumentTypeMessageResourceId(@NonNull Integer resourceId) {
        this.wrongDocumentTypeMessageResId = resourceId;
        return this;
    }

    @Override
    @NonNull
    public String toString() {
        // Builds the summary from pieces decoded by StringDecryptor.decrypt and the custom
        // strings, each appended by BitMath.appendField with a single-quote delimiter and a
        // numeric key. Resource ids are not included.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decrypt(-6137912534514L));
        // The first fourteen strings appear in constructor parameter order.
        BitMath.appendField(sb, this.waitMessage, '\'', -6266761553394L);
        BitMath.appendField(sb, this.fitTheDocumentMessage, '\'', -6378430703090L);
        BitMath.appendField(sb, this.holdItMessage, '\'', -6455740114418L);
        BitMath.appendField(sb, this.verifyingQualityMessage, '\'', -6575999198706L);
        BitMath.appendField(sb, this.lowQualityDocumentMessage, '\'', -6704848217586L);
        BitMath.appendField(sb, this.uploadingImageMessage, '\'', -6816517367282L);
        BitMath.appendField(sb, this.openDocumentWrongMessage, '\'', -6941071418866L);
        BitMath.appendField(sb, this.unsupportedDocumentMessage, '\'', -7074215405042L);
        BitMath.appendField(sb, this.documentNotFoundMessage, '\'', -7194474489330L);
        BitMath.appendField(sb, this.sensorLuminosityMessage, '\'', -7314733573618L);
        BitMath.appendField(sb, this.sensorOrientationMessage, '\'', -7439287625202L);
        BitMath.appendField(sb, this.sensorStabilityMessage, '\'', -7555251742194L);
        BitMath.appendField(sb, this.popupDocumentSubtitleMessage, '\'', -7696985662962L);
        BitMath.appendField(sb, this.positiveButtonMessage, '\'', -7808654812658L);
        sb.append("null'");
        sb.append(StringDecryptor.decrypt(-7950388733426L));
        sb.append("null'");
        sb.append(StringDecryptor.decrypt(-8117892457970L));
        sb.append("null'");
        sb.append(StringDecryptor.decrypt(-8268216313330L));
        sb.append("null'");
        sb.append(StringDecryptor.decrypt(-8418540168690L));
        sb.append("null'");
        sb.append(StringDecryptor.decrypt(-8603223762418L));
        sb.append("null'");
        sb.append(StringDecryptor.decrypt(-8753547617778L));
        sb.append("null'");
        sb.append(StringDecryptor.decrypt(-8895281538546L));
        sb.append("null'");
        sb.append(StringDecryptor.decrypt(-9024130557426L));
        sb.append("null'");
        sb.append(StringDecryptor.decrypt(-9152979576306L));
        // The ai* texts follow in constructor parameter order, then wrongDocumentTypeMessage.
        BitMath.appendField(sb, this.aiScanDocumentMessage, '\'', -9264648726002L);
        BitMath.appendField(sb, this.aiGetCloserMessage, '\'', -9363432973810L);
        BitMath.appendField(sb, this.aiCentralizeMessage, '\'', -9466512188914L);
        BitMath.appendField(sb, this.aiMoveAwayMessage, '\'', -9561001469426L);
        BitMath.appendField(sb, this.aiAlignDocumentMessage, '\'', -9642605848050L);
        BitMath.appendField(sb, this.aiTurnDocumentMessage, '\'', -9754274997746L);
        BitMath.appendField(sb, this.aiCapturedMessage, '\'', -9848764278258L);
        BitMath.appendField(sb, this.wrongDocumentTypeMessage, '\'', -9973318329842L);
        // closeWithBoolean writes the flag last and closes with the brace character passed here.
        return ToStringHelper.closeWithBoolean(sb, this.showOpenDocumentError, '}');
    }
}
