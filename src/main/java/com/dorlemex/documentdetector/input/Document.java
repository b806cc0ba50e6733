/*
 * Deprecated enum naming each document type. Per constant, it holds the detector labels mapped to
 * it plus three Android resource ids: a step label string, an illustration drawable and a
 * wrong-document message string. The ids are stored as plain ints. Only the wrong-document message
 * is resolved here, through a Context; the other two are returned raw for the caller to load.
 */
package com.dorlemex.documentdetector.input;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorlemex.documentdetector.R;
import com.dorlemex.documentdetector.controller.detection.Label;

import serialization.FieldKey;

@Deprecated
public enum Document {

    RG_FRONT(new Label[]{Label.RG_FRONT, Label.RG_NEW_FRONT, Label.CIN_FRONT},
            R.string.rg_front_caf,
            R.drawable.rg_front_caf,
            R.string.rg_front_wrong_caf),

    RG_BACK(new Label[]{Label.RG_BACK, Label.RG_NEW_BACK, Label.CIN_BACK}, R.string.rg_back_caf, R.drawable.rg_back_caf, R.string.rg_back_wrong_caf),

    RG_FULL(new Label[]{Label.RG_FULL, Label.RG_NEW_FULL, Label.RG_DIGITAL_FULL}, R.string.rg_full_caf, R.drawable.rg_caf, R.string.rg_full_wrong_caf),

    CNH_FRONT(new Label[]{Label.CNH_FRONT, Label.CNH_NEW_FRONT}, R.string.cnh_front_caf, R.drawable.cnh_front_caf, R.string.cnh_front_wrong_caf),

    CNH_BACK(new Label[]{Label.CNH_BACK, Label.CNH_NEW_BACK}, R.string.cnh_back_caf, R.drawable.cnh_back_caf, R.string.cnh_back_wrong_caf),

    CNH_FULL(new Label[]{Label.CNH_FULL, Label.CNH_NEW_FULL, Label.CNH_DIGITAL_FULL}, R.string.cnh_full_caf, R.drawable.cnh_caf, R.string.cnh_full_wrong_caf),

    CRLV(new Label[]{Label.CRLV, Label.CRLV_NEW}, R.string.crlv_caf, R.drawable.crlv, R.string.crlv_wrong_caf),

    RNE_FRONT(new Label[]{Label.RNE_FRONT, Label.RNM_FRONT}, R.string.rne_front_caf, R.drawable.rne_front, R.string.rne_front_wrong_caf),

    RNE_BACK(new Label[]{Label.RNE_BACK, Label.RNM_BACK}, R.string.rne_back_caf, R.drawable.rne_back, R.string.rne_back_wrong_caf),

    CTPS_FRONT(new Label[]{Label.CTPS_FRONT}, R.string.ctps_front_caf, R.drawable.ctps_front_caf, R.string.ctps_front_caf_wrong_caf),

    CTPS_BACK(new Label[]{Label.CTPS_BACK}, R.string.ctps_back_caf, R.drawable.ctps_back_caf, R.string.ctps_back_caf_wrong_caf),

    PASSPORT(new Label[]{Label.PASSPORT, Label.PASSPORT_FULL}, R.string.passport_caf, R.drawable.passport, R.string.passport_wrong_caf),

    /**
     * ANY maps only to Label.BLANK and pairs it with the generic illustration and message.
     */
    ANY(new Label[]{Label.BLANK}, R.string.generic_step_label_caf, R.drawable.generic_front_caf, R.string.others_wrong_caf);

    /**
     * Holds every Label mapped to this constant, for example three for RG_FRONT (RG_FRONT,
     * RG_NEW_FRONT, CIN_FRONT) and one for CTPS_FRONT.
     */
    @FieldKey("labels")
    private final Label[] labels;

    @FieldKey("stepLabel")
    private final int stepLabel;

    @FieldKey("illustration")
    private final int illustration;

    @FieldKey("wrongDocumentFoundMessageId")
    private final int wrongDocumentFoundMessageId;

    Document(Label[] labels, int stepLabel, int illustration, int wrongDocumentFoundMessageId) {
        this.labels = labels;
        this.stepLabel = stepLabel;
        this.illustration = illustration;
        this.wrongDocumentFoundMessageId = wrongDocumentFoundMessageId;
    }

    public int getIllustration() {
        return illustration;
    }

    /**
     * Returns the constant's own array rather than a copy, so a caller that writes into it changes
     * the mapping for every later use of this constant.
     */
    public Label[] getLabels() {
        return labels;
    }

    public int getStepLabel() {
        return stepLabel;
    }

    /**
     * Looks the message up at call time, so the text follows the given context's current
     * configuration, such as its locale.
     */
    public String getWrongDocumentFoundMessage(@NonNull Context context) {
        return context.getString(wrongDocumentFoundMessageId);
    }
}
