package com.jallelor.sdk.core.timing;

/**
 * Bounds for CaptureTiming's frame intervals, in milliseconds. clampSubEachMinimum picks its routine
 * by keyA + keyB: 13 raises the interval (args[1]) to at least minimum, 38 lowers it to at most
 * maximum.
 */
public final class IntervalLimiter {
    public final int minimum;
    public final int maximum;

    public IntervalLimiter(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static Object clampSubEachMinimum(Object[] args, int keyA, int keyB, int salt) {
        IntervalLimiter limiter = (IntervalLimiter) args[0];
        int interval = ((Number) args[1]).intValue();
        switch (keyA + keyB) {
            case 13:
                return Math.max(interval, limiter.minimum);
            case 38:
                return Math.min(interval, limiter.maximum);
            default:
                throw new IllegalArgumentException("no routine " + (keyA + keyB));
        }
    }
}
