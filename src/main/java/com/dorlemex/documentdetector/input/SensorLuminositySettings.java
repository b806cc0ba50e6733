package com.dorlemex.documentdetector.input;

import com.dorlemex.documentdetector.controller.sensors.SensorCommonSettings;

import serialization.SerializedName;

@Deprecated
public class SensorLuminositySettings extends SensorCommonSettings {

    /**
     * The serialized key is fixed here, so renaming the field keeps the same key.
     */
    @SerializedName("luminosityThreshold")
    private int luminosityThreshold;

    /**
     * The threshold is stored unchecked; zero or negative values are kept as given.
     */
    public SensorLuminositySettings(int luminosityThreshold) {
        this.luminosityThreshold = luminosityThreshold;
    }

    /**
     * Getter of the minimum luminosity for the adequate lighting sensor activation.
     * @return minimum luminosity set
     */
    public int getLuminosityThreshold() {
        return luminosityThreshold;
    }

    /**
     * Setter of the minimum luminosity for the adequate lighting sensor activation.
     * @param luminosityThreshold Minimum luminosity
     */
    public void setLuminosityThreshold(int luminosityThreshold) {
        this.luminosityThreshold = luminosityThreshold;
    }
}
