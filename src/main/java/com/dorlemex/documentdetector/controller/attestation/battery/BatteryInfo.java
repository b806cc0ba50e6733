/*
 * Immutable snapshot of charge state: whether the device is charging and its battery level, read
 * through the public final fields or the getters.
 */
package com.dorlemex.documentdetector.controller.attestation.battery;

public class BatteryInfo {

    public final boolean charging;

    public final int currentPercentage;

    public BatteryInfo(boolean charging, int currentPercentage) {
        this.charging = charging;
        this.currentPercentage = currentPercentage;
    }

    public int getCurrentPercentage() {
        return currentPercentage;
    }

    public boolean isCharging() {
        return charging;
    }
}
