/*
 * Reads device signals through DispatchLambda, whose kind number picks the signal. Kind 22 is the
 * secure ANDROID_ID, 26 a global setting, 24 an id that is absent without its provider, and 23 the
 * GL ES version. Kinds 25, 27 and 29 list sensors, input devices and cameras. Each lambda wraps a
 * source built over a platform service, and Robolectric shadows seed the values so each result is
 * known in advance. List results are compared with records built from the expected strings.
 */
package app.probe

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.input.InputManager
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInputDevice
import org.robolectric.shadows.ShadowSensor

/** The device signals of DispatchLambda kinds 22-29 under Robolectric's shadows. */
@RunWith(RobolectricTestRunner::class)
class DispatchLambdaSignalsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun settingsSignalsReadTheAndroidIdAndTheGlobalSettingAndNoServicesIdWithoutItsProvider() {
        // Secure and global settings are written into the shadow content resolver that the source
        // reads.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "abc123")
        Settings.Global.putString(app.contentResolver, X8.j_2.b.a(), "1")
        val source = X8.F_2(app.contentResolver)
        assertEquals("abc123", DispatchLambda(source, 22).invoke())
        assertEquals("1", DispatchLambda(source, 26).invoke())
        // No provider for the services id is set up, so kind 24 gives null.
        assertNull(DispatchLambda(source, 24).invoke())
    }

    @Test
    fun glVersionSensorsInputDevicesAndCameras() {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // reqGlEsVersion packs the major version in the upper 16 bits and the minor in the lower,
        // so 0x30002 reads as "3.2".
        shadowOf(am).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x30002 })
        assertEquals("3.2", DispatchLambda(Ub.r_2(am), 23).invoke())

        val sm = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensor).setName("accel")
        // The vendor is set directly on the sensor's private field.
        org.robolectric.util.ReflectionHelpers.setField(sensor, "mVendor", "acme")
        shadowOf(sm).addSensor(sensor)
        // Each sensor comes back as a record of its name and vendor.
        val sensors = DispatchLambda(X8.M1_2(sm), 25).invoke() as List<*>
        assertEquals(listOf(X8.o1_2("accel", "acme")), sensors)

        val im = app.getSystemService(Context.INPUT_SERVICE) as InputManager
        val pad = ShadowInputDevice.makeInputDeviceNamed("pad")
        // The vendor id 42 comes back as the string "42".
        shadowOf(pad).setVendorId(42)
        shadowOf(im).addInputDevice(pad)
        assertEquals(listOf(X8.d2_2("pad", "42")), DispatchLambda(Ub.r_2(im), 27).invoke())

        // Two cameras are registered with ids 0 and 1. The facing constants become "back" and
        // "front", the orientation becomes its decimal string, and the list follows id order.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply {
            facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90
        })
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply {
            facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270
        })
        assertEquals(
            listOf(X8.c3_2("0", "back", "90"), X8.c3_2("1", "front", "270")),
            DispatchLambda(K8.B_2(), 29).invoke(),
        )
    }
}
