/*
 * Describes one step of the document capture flow, built around a Document whose step label and
 * illustration resource ids are copied at construction. Optional text overrides for the label,
 * illustration, message and OK button travel with it, and getStepLabel prefers the label override
 * over the resource. Steps are Serializable, with keyed b_2 annotations on the core fields, and
 * showStepLabel is the only state that can change later.
 */
package com.dorlemex.documentdetector.input;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

import za.b_2;

/**
 * This class defines a document step.
 *
 * Please use:
 * {@link DocumentDetector.Builder#setDocumentCaptureFlow(DocumentDetectorStep[])}
 */
@Deprecated
public class DocumentDetectorStep implements Serializable {
    // region Fields
    @b_2("document")
    private final Document document;
    @b_2("illustration")
    private final int illustration;
    @b_2("stepLabel")
    private final int stepLabel;
    /**
     * Defaults to true; this is the only non-final field, so it can change after construction
     * through showStepLabel(boolean).
     */
    @b_2("showStepLabel")
    private boolean showStepLabel = true;

    // region Custom Fields
    public final String stringStepLabel;
    public final String stringIllustration;
    public final String stringMessage;
    public final String okButtonTitle;
    // endregion
    // endregion

    public DocumentDetectorStep(@NonNull Document document) {
        // region Initialize Custom Fields
        this.stringStepLabel = null;
        // All text overrides stay null here, so their getters return null and getStepLabel falls
        // back to the resource label.
        this.stringIllustration = null;
        this.stringMessage = null;
        this.okButtonTitle = null;
        // endregion

        this.document = document;
        // The document is dereferenced here, so a null document throws NullPointerException
        // despite the annotation.
        this.stepLabel = document.getStepLabel();
        this.illustration = document.getIllustration();
    }

    public DocumentDetectorStep(@NotNull Document document, String stringStepLabel, String stringIllustration, String stringMessage, String okButtonTitle) {
        this.document = document;
        // region Custom assignments
        this.stringStepLabel = stringStepLabel;
        this.stringIllustration = stringIllustration;
        this.stringMessage = stringMessage;
        this.okButtonTitle = okButtonTitle;
        // endregion
        this.stepLabel = document.getStepLabel();
        this.illustration = document.getIllustration();
    }

    // region Methods
    public Document getDocument() {
        return document;
    }

    public int getIllustration() {
        return illustration;
    }

    public String getOkButtonTitle() {
        return this.okButtonTitle;
    }

    /**
     * Any non-null override wins, even an empty string; the Context is used only when there is no
     * override.
     */
    public String getStepLabel(Context context) {
        if (this.stringStepLabel != null) return this.stringStepLabel;
        return context.getString(stepLabel);
    }

    public String getStringIllustration() {
        return this.stringIllustration;
    }

    public String getStringMessage() {
        return this.stringMessage;
    }

    public boolean isShowStepLabel() {
        return showStepLabel;
    }

    /**
     * Mutates this step in place and returns it for chaining.
     */
    public DocumentDetectorStep showStepLabel(boolean showStepLabel) {
        this.showStepLabel = showStepLabel;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return "DocumentDetectorStep{" +
                "document=" + document +
                ", illustration=" + illustration +
                ", stepLabel=" + stepLabel +
                ", showStepLabel=" + showStepLabel +
                ", stringStepLabel='" + stringStepLabel + '\'' +
                ", stringIllustration='" + stringIllustration + '\'' +
                ", stringMessage='" + stringMessage + '\'' +
                ", okButtonTitle='" + okButtonTitle + '\'' +
                '}';
    }
    // endregion
}
