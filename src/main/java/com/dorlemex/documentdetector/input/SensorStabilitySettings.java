package com.dorlemex.documentdetector.input;

import com.dorlemex.documentdetector.controller.sensors.SensorCommonSettings;

import serialization.SerializedName;

@Deprecated
public class SensorStabilitySettings extends SensorCommonSettings {

    /**
     * Both serialized keys are fixed by the annotations, so renaming the fields does not change
     * them.
     */
    @SerializedName("stabilityStabledMillis")
    private long stabilityStabledMillis;
    @SerializedName("stabilityThreshold")
    private double stabilityThreshold;

    /**
     * Creates stability settings with given parameters
     * @param stabilityStabledMillis Minimum time (in milliseconds) that the device must remain stable
     * @param stabilityThreshold Stability threshold of the device
     */
    public SensorStabilitySettings(long stabilityStabledMillis, double stabilityThreshold) {
        // Neither value is checked; zero or negative durations and thresholds are stored as given.
        this.stabilityStabledMillis = stabilityStabledMillis;
        this.stabilityThreshold = stabilityThreshold;
    }

    /**
     * Getter of the minimum time (in milliseconds) that the device must remain stable
     * @return minimum time (in milliseconds) set
     */
    public long getStabilityStabledMillis() {
        return stabilityStabledMillis;
    }

    /**
     * Getter of the stability threshold of the device.
     * @return stability threshold set
     */
    public double getStabilityThreshold() {
        return stabilityThreshold;
    }

    /**
     * Setter of the minimum time (in milliseconds) that the device must remain stable.
     * @param stabilityStabledMillis minimum time (in milliseconds) that the device must remain stable
     */
    public void setStabilityStabledMillis(long stabilityStabledMillis) {
        // The value is in milliseconds, so 1500 means one and a half seconds.
        this.stabilityStabledMillis = stabilityStabledMillis;
    }

    /**
     * Setter of the stability threshold of the device.
     * @param stabilityThreshold stability threshold
     */
    public void setStabilityThreshold(double stabilityThreshold) {
        this.stabilityThreshold = stabilityThreshold;
    }
}
