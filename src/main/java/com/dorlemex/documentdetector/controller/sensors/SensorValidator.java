/*
 * Checks one sensor's readings against bounds and keeps the outcome in valid, which stays false
 * until the first passing event. ABSOLUTE_VALUE judges each event on its own; LAST_TWO_COMPARISON
 * compares each event with the previous one and keeps that history in last_values and
 * stable_since.
 */
package com.dorlemex.documentdetector.controller.sensors;

import android.hardware.Sensor;

import com.dorlemex.documentdetector.controller.viewmodel.ValidationFailure;

public class SensorValidator {
    public final SensorValidatorType type;
    public final String message;
    public final double[] lowerBounds;
    public final double[] upperBounds;
    public final int count; // até 3 (3 eixos). 1 é o padrão
    public final boolean[] flags; // deve ou não aplicar o módulo do parâmetro i dos values
    public boolean valid;
    public final ValidationFailure failure;
    public final Long stableMillis;

    // usados no caso LAST_TWO_COMPARISON
    public float[] last_values = null;
    public long stable_since = -1;

    public SensorValidator(SensorValidatorType t, String message, double[] lowerBounds, double[] upperBounds, int count, boolean[] flags, Long stableMillis, ValidationFailure failure){
        this.type = t;
        this.message = message;
        this.lowerBounds = lowerBounds;
        this.upperBounds = upperBounds;
        this.count = count;
        this.flags = flags;
        this.stableMillis = stableMillis;
        this.valid = false;
        this.failure = failure;
    }

    public final void validate(Sensor sensor, float[] values){
        switch (type){
            case ABSOLUTE_VALUE:
                // A light reading below 1 passes at once, before any bound is checked.
                if (sensor.getType() == Sensor.TYPE_LIGHT && values[0] < 1) {
                    valid = true;
                    return;
                }

                // Only the first count axes are checked, so values, flags and both bound arrays
                // need at least count entries; any one axis out of bounds fails the whole event.
                for (int i = 0; i < count; i++) {
                    float val = values[i];
                    if (flags[i]) val = Math.abs(val);

                    if (val < lowerBounds[i] || val > upperBounds[i]) {
                        valid = false;
                        return;
                    }
                }
                valid = true;
                break;

            case LAST_TWO_COMPARISON:
                // The first event only seeds the history and leaves valid unchanged.
                if (last_values == null){
                    last_values = values.clone();
                    return;
                }

                // With flags set, diff is the total absolute change: from (0.1, 0.2, 9.8) to (0.2,
                // 0.0, 9.9) it is 0.1 + 0.2 + 0.1 = 0.4.
                float diff = 0;
                for (int i = 0; i < count; i++) {
                    float sub;
                    if (flags[i]) sub = Math.abs(values[i] - last_values[i]);
                    else sub = values[i] - last_values[i];

                    diff += sub;
                }

                if (diff >= lowerBounds[0] && diff <= upperBounds[0]) {
                    if (stable_since == -1) stable_since = System.currentTimeMillis();
                } else stable_since = -1;

                // Valid only after diff has stayed in range for stableMillis; any out-of-range
                // step resets the timer and makes the check fail again.
                if (stable_since != -1 && !(System.currentTimeMillis() < stable_since + stableMillis))
                    valid = true;
                else valid = false;

                last_values = values.clone();
                break;

            default:
                break;
        }
    }

    public ValidationFailure getValidationFailure(){
        return failure;
    }
}
