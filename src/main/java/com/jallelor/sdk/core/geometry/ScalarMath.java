package com.jallelor.sdk.core.geometry;

/**
 * Scalar routines behind DoubleVector, picked by keyA + keyB as the other dispatchers of this
 * package do. 1: the value (args[0]) held within first (args[1]) and second (args[2]).
 */
public final class ScalarMath {
    private ScalarMath() {
    }

    public static Object dispatch(Object[] args, int keyA, int keyB, int salt) {
        switch (keyA + keyB) {
            case 1: {
                double value = ((Number) args[0]).doubleValue();
                double low = ((Number) args[1]).doubleValue();
                double high = ((Number) args[2]).doubleValue();
                return Math.max(low, Math.min(high, value));
            }
            default:
                throw new IllegalArgumentException("no routine " + (keyA + keyB));
        }
    }
}
