/*
 * Wraps a SmoothingStage built from two float arrays and keeps a last timestamp that sets the
 * delay of the next stage. Each of the four instance methods boxes its arguments into an Object
 * array and calls dispatch, which routes to one of four private static routines. setTimestamp
 * stores the timestamp. update builds a stage from that timestamp, or from maxDelay when none is
 * set, and hands it to TaskDispatcher. resetState does the same with minDelay, and getOutput asks
 * TaskDispatcher for the current stage's float output; the two static counters are shared by all
 * instances.
 */
package com.jallelor.sdk.core.motion;

public final class SmoothingFilter {
    // Branch counters kept modulo 128; some parities lead to a thrown exception.
    private static int predicateCounter = 1;
    /**
     * Static, so shared by all instances; the routines read and rewrite it together with
     * predicateCounter.
     */
    private static int predicateState;
    /**
     * Replaced by update and resetState; getOutput reads whichever stage is current when it runs.
     */
    private SmoothingStage stage;
    /**
     * -1 means no timestamp has been set, which makes update fall back to maxDelay.
     */
    private long lastTimestamp;
    /**
     * Holds the caller's array by reference, not a copy, so later writes by the caller show
     * through this field.
     */
    private final float[] scales;
    private final float[] values;
    private final long maxDelay;
    private final long minDelay;

    public SmoothingFilter(float[] values, float[] scales) {
        this.lastTimestamp = -1L;
        this.values = values;
        this.scales = scales;
        this.minDelay = 1000L;
        this.maxDelay = 1200L;
        // The first stage uses the same 1000 as minDelay but, unlike resetState, is not submitted
        // to TaskDispatcher here.
        this.stage = new SmoothingStage(1000L, scales, values);
    }

    public final void setTimestamp(long timestamp) {
        dispatch(new Object[]{this, Long.valueOf(timestamp)}, -313519035, 313519037, System.identityHashCode(this));
    }

    public final void resetState() {
        dispatch(new Object[]{this}, -1857681286, 1857681286, System.identityHashCode(this));
    }

    public final void update() {
        dispatch(new Object[]{this}, 1739710789, -1739710786, System.identityHashCode(this));
    }

    public final float[] getOutput() {
        return (float[]) dispatch(new Object[]{this}, -373321157, 373321158, System.identityHashCode(this));
    }

    /**
     * The arithmetic reduces to selector + offset, and identity cancels out, so it never affects
     * the branch. For example, setTimestamp passes -313519035 and 313519037, which sum to 2 and
     * reach applyTimestamp. getOutput sums to 1, update to 3, and resetState to 0.
     */
    public static Object dispatch(Object[] args, int selector, int offset, int identity) {
        int inverted = ~selector;
        // Picks the routine encoded by the three keys.
        int target = (~(inverted | ~offset) | ~(offset | ~identity)) * 420
                + ((offset | inverted) * -420 + (~(offset | identity) * 420 + (offset * 421 + selector * -419)));
        switch (target) {
            case 1:
                return getStageOutput(args);
            case 2:
                return applyTimestamp(args);
            case 3:
                return selectStage(args);
            // Any sum other than 1, 2 or 3, including the 0 from resetState, lands here.
            default:
                return resetStage(args);
        }
    }

    private static Object resetStage(Object[] args) {
        SmoothingFilter smoothingFilter = (SmoothingFilter) args[0];
        Object[] stageArgs = new Object[1];
        // Built from minDelay with scales before values, the same argument order the constructor
        // uses.
        SmoothingStage smoothingStage = new SmoothingStage(smoothingFilter.minDelay, smoothingFilter.scales, smoothingFilter.values);
        smoothingFilter.stage = smoothingStage;
        stageArgs[0] = smoothingStage;
        // The field is replaced before submission, so the stage handed to TaskDispatcher is the
        // one getOutput will read next.
        TaskDispatcher.submit(stageArgs, -1296544318, 1296544318, System.identityHashCode(smoothingStage));
        int seed = predicateState;
        int masked = seed | 0x2d;
        int next = (masked << 1) - ~-(~(seed & 0x2d) & masked) - 1;
        predicateCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 30 / 0;
        }
        return null;
    }

    private static Object selectStage(Object[] args) {
        SmoothingFilter smoothingFilter = (SmoothingFilter) args[0];
        int seed = predicateState + 91;
        predicateCounter = seed % 128;
        if (seed % 2 == 0) {
            long timestamp = smoothingFilter.lastTimestamp;
            throw null;
        }
        long timestamp = smoothingFilter.lastTimestamp;
        // A set timestamp becomes timestamp * 15 / 80 with long integer division: 1600 gives 300,
        // and 100 gives 1500 / 80 = 18, dropping the .75.
        if (timestamp != -1) {
            smoothingFilter.stage = new SmoothingStage((timestamp * 15) / 80, smoothingFilter.values, smoothingFilter.scales);
            int mix = predicateCounter;
            predicateState = (-2 - ~(((mix | 0x70) << 1) - (mix ^ 0x70))) % 128;
        } else {
            // With no timestamp, including after setTimestamp(-1), the stage gets maxDelay of
            // 1200.
            smoothingFilter.stage = new SmoothingStage(smoothingFilter.maxDelay, smoothingFilter.values, smoothingFilter.scales);
            int mix = predicateState;
            predicateCounter = ((mix ^ 0x1f) + ((mix & 0x1f) << 1)) % 128;
        }
        Object[] stageArgs = new Object[1];
        // Read back from the field so that whichever branch ran, its new stage is the one
        // submitted.
        SmoothingStage smoothingStage = smoothingFilter.stage;
        stageArgs[0] = smoothingStage;
        TaskDispatcher.submit(stageArgs, -1296544318, 1296544318, System.identityHashCode(smoothingStage));
        int mix = predicateState;
        int sum = (mix & 0x19) + (mix | 0x19);
        predicateCounter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return null;
    }

    private static Object applyTimestamp(Object[] args) {
        SmoothingFilter smoothingFilter = (SmoothingFilter) args[0];
        // Any Number is accepted and narrowed with longValue, though setTimestamp always boxes a
        // Long.
        long timestamp = ((Number) args[1]).longValue();
        int seed = predicateState;
        int next = seed + 51;
        predicateCounter = next % 128;
        if (next % 2 == 0) {
            smoothingFilter.lastTimestamp = timestamp;
            int trap = 31 / 0;
        } else {
            smoothingFilter.lastTimestamp = timestamp;
        }
        int flipped = seed ^ 0x6f;
        int doubled = (seed & 0x6f | flipped) << 1;
        int negated = -flipped;
        int result = ((doubled | negated) << 1) - (doubled ^ negated);
        predicateCounter = result % 128;
        if (result % 2 == 0) {
            int trap = 38 / 0;
        }
        return null;
    }

    private static Object getStageOutput(Object[] args) {
        Object[] stageArgs = new Object[1];
        SmoothingFilter smoothingFilter = (SmoothingFilter) args[0];
        int seed = predicateCounter;
        predicateState = ((seed ^ 7) + ((seed & 7) << 1)) % 128;
        SmoothingStage smoothingStage = smoothingFilter.stage;
        stageArgs[0] = smoothingStage;
        // Cast straight to float[], so getOutput returns exactly what TaskDispatcher hands back
        // for the current stage, null included.
        float[] output = (float[]) TaskDispatcher.submit(stageArgs, 1531322385, -1531322384, System.identityHashCode(smoothingStage));
        int mix = predicateCounter;
        int masked = mix & 0x55;
        int next = ((mix ^ 0x55 | masked) << 1) - ((mix | 0x55) & ~masked);
        predicateState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return output;
    }
}
