/*
 * Receives Android sensor callbacks in one of two modes fixed at construction. In holder mode each
 * non-empty sample is routed by sensor type to the matching buffer on a LayoutHolder through
 * addSample, and other sensor types are dropped. In shake mode the first three values are scaled
 * to multiples of g, and the ShakeCallback in the mutable target is called when their magnitude
 * passes the threshold, with any exception sent to ErrorReporter.
 */
package io.seon.androidsdk.service

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import Gestures.ShakeCallback
import guards.ErrorReporter
import kotlin.math.sqrt

// Kind 0 forwards sensor samples to the holder, any other kind detects shakes.
class MotionSensorListener private constructor(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
) : SensorEventListener {

    constructor(b: LayoutHolder) : this(0, b)
    constructor() : this(1, null)

    override fun onSensorChanged(event: SensorEvent) {
        when (kind) {
            0 -> {
                val values = event.values ?: return
                if (values.isEmpty()) return
                // The single-argument constructor sets a LayoutHolder as the target for holder
                // mode.
                val b = target as LayoutHolder
                when (event.sensor.type) {
                    Sensor.TYPE_ACCELEROMETER -> b.accelerometer.addSample(values)
                    Sensor.TYPE_MAGNETIC_FIELD -> b.magneticField.addSample(values)
                    Sensor.TYPE_GYROSCOPE -> b.gyroscope.addSample(values)
                    Sensor.TYPE_LIGHT -> b.light.addSample(values)
                    Sensor.TYPE_PROXIMITY -> b.proximity.addSample(values)
                    else -> Unit
                }
            }
            else -> {
                if (ErrorReporter.isDisabled(this)) return
                try {
                    // Shake mode starts with a null target, so samples are ignored until a
                    // ShakeCallback is assigned; a target of another type throws here and is
                    // reported.
                    val cb = target as ShakeCallback? ?: return
                    val values = event.values
                    val gX = (values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                    val gY = (values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                    val gZ = (values[2] / SensorManager.GRAVITY_EARTH).toDouble()
                    // At rest, gravity alone gives about 1 g: (0, 0, 9.81) yields 1.0, which is
                    // below 2.3. A reading of 24 m/s² on one axis yields about 2.45 and triggers.
                    // Fewer than three values throw and are reported.
                    val gF = sqrt(gX * gX + gY * gY + gZ * gZ)
                    if (gF > SHAKE_THRESHOLD) cb.onShake()
                } catch (e: Throwable) {
                    ErrorReporter.report(this, e)
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, i: Int) {
        when (kind) {
            0 -> Unit
            else -> {
                if (ErrorReporter.isDisabled(this)) return
                try {
                    // accuracy changes are ignored
                } catch (e: Throwable) {
                    ErrorReporter.report(this, e)
                }
            }
        }
    }

    private fun reportSensor(sensor: Sensor, i: Int) {}

    companion object {
        // Total acceleration, in multiples of g, above which a shake is reported
        private const val SHAKE_THRESHOLD = 2.3
    }
}
