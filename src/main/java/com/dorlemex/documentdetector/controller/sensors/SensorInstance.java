/*
 * Pairs one registered sensor with its validators; validate runs every validator on the same event
 * in order, and each one updates only its own valid flag, which SensorHelper then reads.
 */
package com.dorlemex.documentdetector.controller.sensors;

import android.hardware.Sensor;

public class SensorInstance {
    public final Sensor sensor;
    public final SensorValidator[] validators;

    public SensorInstance(Sensor sensor, SensorValidator[] validators){
        this.sensor = sensor;
        this.validators = validators;
    }

    public Sensor getSensor() {
        return sensor;
    }

    public SensorValidator[] getSensorValidators() {
        return validators;
    }

    public void validate(Sensor sensor, float[] values){
        for (SensorValidator i : validators) i.validate(sensor, values);
    }
}
