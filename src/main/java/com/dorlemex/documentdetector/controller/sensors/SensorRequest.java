/*
 * Names a sensor type to look up and the validators to attach if the device has that sensor.
 */
package com.dorlemex.documentdetector.controller.sensors;

public class SensorRequest {
    public final int sensorType;
    public final SensorValidator[] validators;

    public SensorRequest(int sensor, SensorValidator[] validators){
        this.sensorType = sensor;
        this.validators = validators;
    }
}
