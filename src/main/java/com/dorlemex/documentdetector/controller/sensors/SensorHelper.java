/*
 * Turns Android light and accelerometer readings into one pass/fail verdict with a message and a
 * ValidationFailure. The constructor builds a SensorRequest for each enabled settings object, and
 * registerSensors makes a SensorInstance for each request whose sensor exists, registering the one
 * listener for it. Each event runs the matching instance's validators, then rescans all validators
 * in request order, so light failures are reported before orientation ones and orientation before
 * stability. The listener and the getters share lock, and onPause unregisters the listener.
 */
package com.dorlemex.documentdetector.controller.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.dorlemex.documentdetector.DocumentDetectorActivity;
import com.dorlemex.documentdetector.R;
import com.dorlemex.documentdetector.controller.viewmodel.ValidationFailure;
import com.dorlemex.documentdetector.input.DocumentDetector;
import com.dorlemex.documentdetector.input.SensorLuminositySettings;
import com.dorlemex.documentdetector.input.SensorOrientationSettings;
import com.dorlemex.documentdetector.input.SensorStabilitySettings;

import java.util.ArrayList;

public class SensorHelper {
    public final SensorManager sensorManager;
    public final Object lock = new Object();
    /**
     * Starts false and stays false until an event finds every validator passing, unless
     * registerSensors registered no sensor at all.
     */
    public boolean valid = false;
    public ValidationFailure validationFailure;
    /**
     * Holds the starting message until the first event; after that it holds the message of the
     * first failing validator and is left unchanged once all validators pass.
     */
    public String invalidMessage;
    public final ArrayList<SensorRequest> requests;
    public ArrayList<SensorInstance> instances;

    public SensorHelper(Context context,
                        SensorLuminositySettings sensorLuminositySettings,
                        SensorOrientationSettings sensorOrientationSettings,
                        SensorStabilitySettings sensorStabilitySettings,
                        DocumentDetectorActivity activity,
                        DocumentDetector documentDetector){
        invalidMessage = activity.getString(R.string.sensor_still_starting);
        requests = new ArrayList<>();
        instances = new ArrayList<>();
        // This field is read below when building the stability validator, so that validator
        // reports SENSOR_STABILITY_FAILURE; it is also what getValidationFailure returns before
        // any event arrives.
        validationFailure = ValidationFailure.SENSOR_STABILITY_FAILURE;

        if (sensorLuminositySettings != null){
            // A reading passes from the luminosity threshold upward, and SensorValidator also
            // accepts any reading below 1: with threshold 50, a reading of 30 fails while 80 and
            // 0.5 pass.
            requests.add(new SensorRequest(Sensor.TYPE_LIGHT,
                    new SensorValidator[]{
                            new SensorValidator(
                                    SensorValidatorType.ABSOLUTE_VALUE,
                                    documentDetector.getMessageSettings().getSensorLuminosityMessage(activity),
                                    new double[]{sensorLuminositySettings.getLuminosityThreshold()},
                                    new double[]{Double.MAX_VALUE},
                                    1,
                                    new boolean[]{false},
                                    null,
                                    ValidationFailure.SENSOR_LUMINOSITY_FAILURE
                            )
                    }));
        }

        if (sensorOrientationSettings != null || sensorStabilitySettings != null){
            ArrayList<SensorValidator> sensorOrientationAndStabilityValidators = new ArrayList<>();

            if (sensorOrientationSettings != null){
                // Absolute values of all three axes are taken, then x and y must lie within the
                // threshold and z within the threshold of 9.81. With threshold 2, (0.5, -1.2,
                // -9.6) passes because 9.6 lies in 7.81..11.81, while (5, 0, 8.4) fails on x.
                sensorOrientationAndStabilityValidators.add(new SensorValidator(
                        SensorValidatorType.ABSOLUTE_VALUE,
                        documentDetector.getMessageSettings().geSensorOrientationMessage(activity),
                        new double[]{-sensorOrientationSettings.getOrientationThreshold(), -sensorOrientationSettings.getOrientationThreshold(), 9.81 - sensorOrientationSettings.getOrientationThreshold()},
                        new double[]{sensorOrientationSettings.getOrientationThreshold(), sensorOrientationSettings.getOrientationThreshold(), sensorOrientationSettings.getOrientationThreshold() + 9.81},
                        3,
                        new boolean[]{true, true, true},
                        null,
                        ValidationFailure.SENSOR_ORIENTATION_FAILURE
                ));
            }

            if (sensorStabilitySettings != null){
                // Sums the absolute change of the three axes between consecutive events; that sum
                // must stay between 0 and the stability threshold for getStabilityStabledMillis
                // before this check passes.
                sensorOrientationAndStabilityValidators.add(new SensorValidator(
                        SensorValidatorType.LAST_TWO_COMPARISON,
                        documentDetector.getMessageSettings().getSensorStabilityMessage(activity),
                        new double[]{ 0 },
                        new double[]{ sensorStabilitySettings.getStabilityThreshold() },
                        3,
                        new boolean[]{true, true, true },
                        sensorStabilitySettings.getStabilityStabledMillis(),
                        validationFailure
                ));
            }

            requests.add(new SensorRequest(
                    Sensor.TYPE_ACCELEROMETER,
                    sensorOrientationAndStabilityValidators.toArray(new SensorValidator[0])
            ));
        }

        instances = new ArrayList<>();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        registerSensors();
    }

    public final void registerSensors(){
        for (SensorRequest r : requests){
            // getDefaultSensor returns null when the device lacks this sensor type, so the request
            // is dropped and its checks can never block validity.
            Sensor s = sensorManager.getDefaultSensor(r.sensorType);
            if (s == null) continue;

            instances.add(new SensorInstance(s, r.validators));
            sensorManager.registerListener(listener, s, SensorManager.SENSOR_DELAY_FASTEST);
        }
        // With nothing registered no event will ever arrive, so the helper reports valid at once;
        // this includes the case where no settings were given.
        if (instances.size() == 0) valid = true;
    }

    public final SensorEventListener listener = new SensorEventListener() {
        @Override
        public final void onAccuracyChanged(Sensor s, int i) {}

        @Override
        public final void onSensorChanged(SensorEvent event) {
            synchronized (lock) {
                // encontra o sensor
                int type = event.sensor.getType();
                SensorInstance target = null;
                for (SensorInstance i : instances){
                    if (i.getSensor().getType() == type){
                        target = i;
                        break;
                    }
                }
                if (target == null) return;

                // valida
                target.validate(event.sensor, event.values);

                // Rescans every validator, not only the ones just run, so the verdict covers all
                // sensors; a validator that has never received an event is still false, so it
                // keeps the result invalid.
                for (SensorInstance i : instances){
                    for (SensorValidator validator : i.getSensorValidators()){
                        if (!validator.valid) {
                            invalidMessage = validator.message;
                            validationFailure = validator.getValidationFailure();
                            valid = false;
                            return;
                        }
                    }
                }
                valid = true;
            }
        }
    };

    public String getInvalidMessage() {
        synchronized (lock){
            return invalidMessage;
        }
    }

    public ValidationFailure getValidationFailure() {
        synchronized (lock){
            return validationFailure;
        }
    }

    public boolean isValid(){
        synchronized (lock){
            return valid;
        }
    }

    public void onPause(){
        if (instances.size() > 0) sensorManager.unregisterListener(listener);
    }
}
