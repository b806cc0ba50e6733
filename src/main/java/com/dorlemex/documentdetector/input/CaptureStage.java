/*
 * Immutable, serializable value describing one capture stage: a CaptureMode, a nullable Long
 * duration in milliseconds and a sensor-check flag. Each field is tagged with a FieldKey name.
 */
package com.dorlemex.documentdetector.input;

import androidx.annotation.NonNull;

import java.io.Serializable;

import serialization.FieldKey;

@Deprecated
public class CaptureStage implements Serializable {

    @FieldKey("captureMode")
    private final CaptureMode captureMode;

    @FieldKey("durationMillis")
    private final Long durationMillis;

    @FieldKey("wantSensorCheck")
    private final boolean wantSensorCheck;

    /**
     * wantSensorCheck is unboxed into the primitive field, so passing null throws a
     * NullPointerException. durationMillis is stored as given, null included.
     */
    public CaptureStage(@NonNull CaptureMode captureMode, Long durationMillis, @NonNull Boolean wantSensorCheck) {
        this.captureMode = captureMode;
        this.durationMillis = durationMillis;
        this.wantSensorCheck = wantSensorCheck;
    }

    @NonNull
    public CaptureMode getCaptureMode() {
        return captureMode;
    }

    public Long getDurationMillis() {
        return durationMillis;
    }

    public boolean isWantSensorCheck() {
        return wantSensorCheck;
    }
}
