/*
 * Holds three color values used for capture feedback: default, error and success. The no-argument
 * constructor fills them with AppResources mask background colors. The other constructor stores
 * whatever the caller passes. All three are final, so each instance is fixed once built.
 */
package com.dorlemex.documentdetector.input;

import com.dorlemex.documentdetector.AppResources;

import java.io.Serializable;

@Deprecated
public class FeedbackColors implements Serializable {
    // region Colors
    public final int defaultColor;
    public final int errorColor;
    public final int successColor;

    // endregion

    // region Constructors
    public FeedbackColors() {
        defaultColor = AppResources.color.mask_color_black_background;
        errorColor = AppResources.color.mask_color_red_background;
        successColor = AppResources.color.mask_color_green_background;
    }

    /**
     * Values are stored as given, with no check on whether they are resource ids or color ints.
     */
    public FeedbackColors(int defaultColor, int errorColor, int successColor) {
        this.defaultColor = defaultColor;
        this.errorColor = errorColor;
        this.successColor = successColor;
    }

    // endregion

    // region Public Methods
    public int getDefaultColor() {
        return defaultColor;
    }

    public int getErrorColor() {
        return errorColor;
    }

    public int getSuccessColor() {
        return successColor;
    }
    // endregion
}
