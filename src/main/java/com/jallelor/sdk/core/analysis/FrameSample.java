package com.jallelor.sdk.core.analysis;

import com.jallelor.sdk.core.capture.CaptureOptions;

/** One analysed frame: its face metrics, the options it was analysed against, when, in which state, and the light reading. */
public final class FrameSample {
    public final FaceMetrics faceMetrics;
    public final CaptureOptions captureOptions;
    public final long time;
    public final int state;
    public final Float sLux;

    public FrameSample(FaceMetrics faceMetrics, CaptureOptions captureOptions, long time, int state, Float sLux) {
        this.faceMetrics = faceMetrics;
        this.captureOptions = captureOptions;
        this.time = time;
        this.state = state;
        this.sLux = sLux;
    }
}
