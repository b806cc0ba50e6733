package com.jallelor.sdk.core.capture;

import android.graphics.RectF;

/** What a frame is analysed against: the face's target bounds on the frame. */
public final class CaptureOptions {
    public final RectF faceBounds;

    public CaptureOptions(RectF faceBounds) {
        this.faceBounds = faceBounds;
    }
}
