package com.jallelor.sdk.core.features;

import android.graphics.RectF;

import com.jallelor.sdk.core.capture.CaptureOptions;

import java.util.function.Function;

/** Reads a rectangle out of the capture options; kind 0: the face bounds. */
final class BoundsMapper implements Function<CaptureOptions, RectF> {
    private final int kind;

    BoundsMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public RectF apply(CaptureOptions options) {
        switch (kind) {
            case 0:
                return options.faceBounds;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
