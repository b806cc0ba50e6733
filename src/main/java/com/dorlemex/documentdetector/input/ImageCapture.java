/*
 * Capture settings for still images, reporting a fixed JPEG content type and holding two
 * millisecond durations, after and before the picture. The default constructor, which the
 * DocumentDetector constructor uses, sets 2,000 ms after and 0 ms before.
 */
package com.dorlemex.documentdetector.input;

import androidx.annotation.Keep;

import java.io.Serializable;

import za.b_2;

@Deprecated
@Keep
public class ImageCapture extends CaptureSettings implements Serializable {
    // region Fields
    @b_2("afterPictureMillis")
    private final long afterPictureMillis;
    @b_2("beforePictureMillis")
    private final long beforePictureMillis;
    // endregion

    // region Constructors
    public ImageCapture() {
        this.afterPictureMillis = 2_000;
        this.beforePictureMillis = 0;
    }

    public ImageCapture(long afterPictureMillis, long beforePictureMillis) {
        this.afterPictureMillis = afterPictureMillis;
        this.beforePictureMillis = beforePictureMillis;
    }
    // endregion

    // region Methods
    public long getAfterPictureMillis() {
        return afterPictureMillis;
    }

    public long getBeforePictureMillis() {
        return beforePictureMillis;
    }

    /**
     * Constant regardless of the configured durations.
     */
    @Override
    public String getContentType() {
        return "image/jpeg";
    }
    // endregion
}
