/*
 * Extends CoreProcessor with analyse, which turns a non-null Bitmap and CaptureOptions into an
 * AnalysisResult or throws AnalysisException, plus four result getters.
 */
package com.jallelor.sdk.core.state;

import android.graphics.Bitmap;

import com.jallelor.sdk.core.geometry.CoreProcessor;

import org.jetbrains.annotations.NotNull;

public interface FrameProcessor extends CoreProcessor {
    com.jallelor.sdk.core.analysis.AnalysisResult analyse(@NotNull Bitmap frame, com.jallelor.sdk.core.capture.CaptureOptions options) throws com.jallelor.sdk.core.exceptions.AnalysisException;

    float getConfidence();

    Bitmap getFrameBitmap();

    String getLabel();

    Double getQuality();
}
