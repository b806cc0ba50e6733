/*
 * Robolectric tests of device collectors. MotionSensorListener is fed hand-built accelerometer
 * events, either with a shake callback or with a LayoutHolder of per-sensor buffers.
 * ServiceInitTask and ServiceInitTask2 are run synchronously through run(), and their step number
 * picks what each one fills. DeviceInfoPayload is checked on a hand-built message.
 * PortChecker.results is read from the class, so it gathers results across runs; the tests only
 * check that it contains a given request.
 */
package io.seon.androidsdk.service

import android.content.Context
import android.hardware.Sensor
import codec.StringDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import proto.ProtoArray
import proto.ProtoBytes
import proto.ProtoMessage
import proto.ProtoNumber
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.ServerSocket

/** The fingerprint SDK's collectors as their tasks run them. */
@RunWith(RobolectricTestRunner::class)
class DeviceServicesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The event's values array is exactly what is passed, so its length may differ from three, as
     * the short-sample test needs.
     */
    private fun accelerometer(vararg values: Float) =
        SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(values).build()

    @Test
    fun shakeIsReportedAboveTwoPointThreeG() {
        var shakes = 0
        val listener = MotionSensorListener()
        listener.target = Gestures.ShakeCallback { shakes++ }
        // 2.2 g and 2.4 g along the three axes together
        listener.onSensorChanged(accelerometer(0f, 0f, 2.2f * 9.80665f))
        assertEquals(0, shakes)
        // Worked out: 1.4² + 1.95² = 1.96 + 3.8025 = 5.7625, and its root is about 2.40 g, above
        // the threshold; the first sample's root is just 2.2 g.
        listener.onSensorChanged(accelerometer(1.4f * 9.80665f, 0f, 1.95f * 9.80665f))
        assertEquals(1, shakes)
    }

    @Test
    fun aShortSampleDisablesTheShakeListener() {
        var shakes = 0
        val listener = MotionSensorListener()
        listener.target = Gestures.ShakeCallback { shakes++ }
        listener.onSensorChanged(accelerometer(30f, 30f))
        // This full sample is √(3·30²) ≈ 52 m/s², about 5.3 g, yet no shake follows. The two-value
        // sample therefore turned the listener off rather than just being skipped.
        listener.onSensorChanged(accelerometer(30f, 30f, 30f))
        assertEquals(0, shakes)
    }

    @Test
    fun samplesGoToTheirSensorsBuffer() {
        val holder = LayoutHolder()
        // A listener built with a holder routes each sample by sensor type into that sensor's
        // buffer, stored as its values array.
        MotionSensorListener(holder).onSensorChanged(accelerometer(1f, 2f, 3f))
        assertEquals(listOf(1f, 2f, 3f), holder.accelerometer.samples.single().toList())
        assertTrue(holder.gyroscope.samples.isEmpty())
    }

    @Test
    fun portScanRecordsOnlyRequestsWithAPortInUse() {
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { open ->
            val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
            // The hit request mixes a closed port with the open one, so one port in use is enough
            // for a request to be recorded.
            val hit = PortScanRequest(1, "127.0.0.1", arrayOf(closedPort, open.localPort))
            val miss = PortScanRequest(1, "127.0.0.1", arrayOf(closedPort))
            // Step 2 runs the scan. run() executes on the test thread, so the results are in place
            // when it returns.
            ServiceInitTask(hit, 2).run()
            ServiceInitTask(miss, 2).run()
            assertTrue(PortChecker.results.contains(hit))
            assertFalse(PortChecker.results.contains(miss))
        }
        DatagramSocket(0).use { bound ->
            val udp = PortScanRequest(2, "", arrayOf(bound.localPort))
            ServiceInitTask(udp, 2).run()
            assertTrue(PortChecker.results.contains(udp))
        }
    }

    @Test
    fun initTasksFillClipboardAndPreferences() {
        val reader = AccessibilityReader(context)
        // Step 0 fills the clipboard manager and step 1 the preferences, which land in the
        // "seonLocalPreferences" file.
        ServiceInitTask(reader, 0).run()
        assertNotNull(reader.clipboardManager)

        val prefs = PreferencesHolder(context)
        ServiceInitTask(prefs, 1).run()
        prefs.preferences.edit().putString("k", "v").commit()
        assertEquals("v", context.getSharedPreferences("seonLocalPreferences", 0).getString("k", null))
    }

    @Test
    fun initTask2FillsOneServicePerStepAndSkipsMissingFeatures() {
        val holder = ServiceHolder(context)
        // Telephony is off and telecom is on. Of the four steps, the telephony one leaves its
        // manager null and the others fill theirs.
        shadowOf(context.packageManager).setSystemFeature("android.hardware.telephony", false)
        shadowOf(context.packageManager).setSystemFeature("android.software.telecom", true)
        for (step in 0..3) ServiceInitTask2(holder, step).run()
        assertNotNull(holder.subscriptionManager)
        assertNotNull(holder.telecomManager)
        assertNotNull(holder.packageManager)
        assertNull(holder.telephonyManager)

        shadowOf(context.packageManager).setSystemFeature("android.hardware.telephony", true)
        // Once the feature is present, step -1 fills the telephony manager.
        ServiceInitTask2(holder, -1).run()
        assertNotNull(holder.telephonyManager)
    }

    @Test
    fun payloadDecodesEntriesAndKeepsBytesAsBase64() {
        // Each entry is a message of bytes followed by a number; the third entry below has only
        // bytes.
        val entry = { bytes: ByteArray -> ProtoMessage(ProtoBytes(bytes), ProtoNumber(1)) }
        val payload = DeviceInfoPayload(
            ProtoMessage(
                ProtoArray(entry(byteArrayOf(1, 2)), entry(byteArrayOf(0x7f)), ProtoMessage(ProtoBytes(byteArrayOf(9)))),
                ProtoArray(ProtoBytes(byteArrayOf(-1, 0, 1)), ProtoBytes(byteArrayOf(65))),
            )
        )
        // the third entry has no number, which stops field 0 there
        assertEquals(listOf(StringDecoder.decode(byteArrayOf(1, 2)), StringDecoder.decode(byteArrayOf(0x7f))), payload.decodedValues)
        // The second array's byte strings come back as standard Base64: [-1, 0, 1] gives "/wAB"
        // and [65] gives "QQ==".
        assertEquals(listOf("/wAB", "QQ=="), payload.encodedValues)
    }
}
