/*
 * These tests drive SensorHelper with sensor readings pushed through Robolectric's
 * ShadowSensorManager. setUp registers a light sensor and an accelerometer, and builds a detector
 * with one CNH_FRONT step whose message settings supply the failure text. Each test gives the
 * helper only one of the luminosity, orientation or stability settings and leaves the other two
 * null. It then sends readings through send and checks isValid and getValidationFailure after each
 * one.
 */
package com.dorlemex.documentdetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.dorlemex.documentdetector.controller.sensors.SensorHelper;
import com.dorlemex.documentdetector.controller.viewmodel.ValidationFailure;
import com.dorlemex.documentdetector.input.Document;
import com.dorlemex.documentdetector.input.DocumentDetector;
import com.dorlemex.documentdetector.input.DocumentDetectorStep;
import com.dorlemex.documentdetector.input.SensorLuminositySettings;
import com.dorlemex.documentdetector.input.SensorOrientationSettings;
import com.dorlemex.documentdetector.input.SensorStabilitySettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The light, orientation and stability validators that gate the capture, through SensorHelper. */
@RunWith(RobolectricTestRunner.class)
public class DetectorSensorsTest {
    private DocumentDetectorActivity activity;
    private ShadowSensorManager sensors;
    private DocumentDetector detector;

    @Before
    public void setUp() {
        // The activity is only built, not created. It serves as the Context for the sensor service
        // and is passed to SensorHelper twice.
        activity = Robolectric.buildActivity(DocumentDetectorActivity.class).get();
        sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        // Without these two sensors, getDefaultSensor in send would find no sensor to build an
        // event for.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        detector = new DocumentDetector.Builder("mobile-token")
                .setDocumentCaptureFlow(new DocumentDetectorStep[]{new DocumentDetectorStep(Document.CNH_FRONT)}).build();
    }

    private void send(int type, float... values) {
        SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Every event carries the same timestamp, 1.
        SensorEvent event = SensorEventBuilder.newBuilder(manager.getDefaultSensor(type), values).setTimestamp(1).build();
        // Robolectric hands the event to every registered listener before this call returns, so
        // isValid can be checked straight after.
        sensors.sendSensorEventToListeners(event);
    }

    @Test
    public void luminosityPassesAtTheThresholdFailsBelowItAndPassesAReadingUnderOne() {
        // Threshold 5: no reading yet is invalid, 5 passes (the bound is inclusive), and 3 fails.
        SensorHelper helper = new SensorHelper(activity, new SensorLuminositySettings(5), null, null, activity, detector);
        assertFalse(helper.isValid());

        send(Sensor.TYPE_LIGHT, 5f);
        assertTrue(helper.isValid());

        send(Sensor.TYPE_LIGHT, 3f);
        assertFalse(helper.isValid());
        assertEquals(ValidationFailure.SENSOR_LUMINOSITY_FAILURE, helper.getValidationFailure());
        assertEquals(detector.getMessageSettings().getSensorLuminosityMessage(activity), helper.getInvalidMessage());

        // Readings under 1 pass whatever the threshold.
        send(Sensor.TYPE_LIGHT, 0.5f);
        assertTrue(helper.isValid());
    }

    @Test
    public void orientationNeedsTheDeviceFlatWithinTheThreshold() {
        // Threshold 3: a reading with gravity almost all on z (1, -2, 9.81) passes. Moving x to 5
        // and z to 8 fails.
        SensorHelper helper = new SensorHelper(activity, null, new SensorOrientationSettings(3), null, activity, detector);

        send(Sensor.TYPE_ACCELEROMETER, 1f, -2f, 9.81f);
        assertTrue(helper.isValid());

        send(Sensor.TYPE_ACCELEROMETER, 5f, 0f, 8f);
        assertFalse(helper.isValid());
        assertEquals(ValidationFailure.SENSOR_ORIENTATION_FAILURE, helper.getValidationFailure());
    }

    @Test
    public void stabilityNeedsSmallChangesHeldForItsTime() {
        // Held for 0 ms: valid from the second small change; a shake breaks it.
        SensorHelper helper = new SensorHelper(activity, null, null, new SensorStabilitySettings(0, .5D), activity, detector);
        // The first reading has nothing before it to compare with, so it is not yet valid. The
        // next reading moves x and y by 0.1, which is within 0.5. Moving x from 0.1 to 2 breaks
        // stability.
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f);
        assertFalse(helper.isValid());
        send(Sensor.TYPE_ACCELEROMETER, 0.1f, 0.1f, 9.81f);
        assertTrue(helper.isValid());
        send(Sensor.TYPE_ACCELEROMETER, 2f, 0.1f, 9.81f);
        assertFalse(helper.isValid());
        assertEquals(ValidationFailure.SENSOR_STABILITY_FAILURE, helper.getValidationFailure());
        // The first helper is paused before the second one listens to the same sensor manager.
        helper.onPause();

        // Held for a minute: small changes alone are not yet enough.
        SensorHelper slow = new SensorHelper(activity, null, null, new SensorStabilitySettings(60_000, .5D), activity, detector);
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f);
        send(Sensor.TYPE_ACCELEROMETER, 0.1f, 0f, 9.81f);
        assertFalse(slow.isValid());
    }
}
