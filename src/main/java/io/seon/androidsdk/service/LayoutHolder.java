package io.seon.androidsdk.service;

import java.util.ArrayList;
import java.util.List;

/** The motion and environment sensor samples, one buffer a sensor. */
public final class LayoutHolder {
    public final SampleBuffer accelerometer = new SampleBuffer();
    public final SampleBuffer magneticField = new SampleBuffer();
    public final SampleBuffer gyroscope = new SampleBuffer();
    public final SampleBuffer light = new SampleBuffer();
    public final SampleBuffer proximity = new SampleBuffer();

    /** Copies of the samples in arrival order. */
    public static final class SampleBuffer {
        public final List<float[]> samples = new ArrayList<>();

        public synchronized void addSample(float[] values) {
            samples.add(values.clone());
        }
    }
}
