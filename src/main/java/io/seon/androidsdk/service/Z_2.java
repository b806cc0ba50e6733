package io.seon.androidsdk.service;

import android.content.Context;
import android.hardware.SensorManager;

/** The fingerprint SDK's sensor service: the sensor manager it reads, looked up on the app's context. */
public final class Z_2 {
    public SensorManager a;

    public Z_2(Context context) {
        a = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }
}
