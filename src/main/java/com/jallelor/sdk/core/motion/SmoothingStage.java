package com.jallelor.sdk.core.motion;

import android.os.SystemClock;

/**
 * One timed transition of SmoothingFilter's values: from the first array to the second over
 * durationMs, linearly, counted from start().
 */
final class SmoothingStage {
    private final long durationMs;
    private final float[] from;
    private final float[] to;
    private long startedAt = -1L;

    SmoothingStage(long durationMs, float[] from, float[] to) {
        this.durationMs = durationMs;
        this.from = from;
        this.to = to;
    }

    void start() {
        startedAt = SystemClock.uptimeMillis();
    }

    /** The values at this moment: the first array before start, the second once the time is up. */
    float[] output() {
        float progress = 0f;
        if (startedAt >= 0L) {
            long elapsed = SystemClock.uptimeMillis() - startedAt;
            progress = durationMs <= 0L ? 1f : Math.min(1f, (float) elapsed / durationMs);
        }
        float[] out = new float[from.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = from[i] + (to[i] - from[i]) * progress;
        }
        return out;
    }
}
