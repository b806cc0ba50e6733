package com.dorlemex.documentdetector.input;

import com.dorlemex.documentdetector.controller.sensors.SensorCommonSettings;

import serialization.SerializedName;

@Deprecated
public class SensorOrientationSettings extends SensorCommonSettings {

    /**
     * The serialized key stays "orientationThreshold" even if the field is renamed.
     */
    @SerializedName("orientationThreshold")
    private double orientationThreshold;

    /**
     * The value is stored unchecked; negative, NaN or infinite values are kept as given.
     */
    public SensorOrientationSettings(double orientationThreshold) {
        this.orientationThreshold = orientationThreshold;
    }

    /**
     * Getter of the tolerance for the device's orientation.
     * @return tolerance set
     */
    public double getOrientationThreshold() {
        return orientationThreshold;
    }

    /**
     * Setter of the tolerance for the device's orientation.
     * @param orientationThreshold tolerance to set
     */
    public void setOrientationThreshold(double orientationThreshold) {
        this.orientationThreshold = orientationThreshold;
    }
}
