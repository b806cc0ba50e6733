package com.dorlemex.documentdetector.controller.detection;

import androidx.annotation.NonNull;

/**
 * Detection label paired with its score; both fields are fixed at construction and never change.
 */
public class Recognition {
    /**
     * Display name for the recognition.
     */
    public final String title;

    /**
     * A sortable score for how good the recognition is.
     */
    public final Float confidence;

    public Recognition(final String title,
                       final Float confidence) {
        this.title = title;
        this.confidence = confidence;
    }

    /**
     * Unboxes the Float field, so confidence must not be null when this is called.
     */
    public float getConfidence() {
        return confidence;
    }

    public String getTitle() {
        return title;
    }

    @NonNull
    @Override
    public String toString() {
        // Joins the two with no separator, e.g. title "doc" and confidence 0.87 give "doc0.87".
        return title + confidence;
    }
}
