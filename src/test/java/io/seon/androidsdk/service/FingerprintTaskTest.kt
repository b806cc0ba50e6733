/*
 * Tests FingerprintTask run synchronously on the test thread. request() builds a
 * FingerprintRequest whose holder carries a NativeCipherContext. The task builds a fingerprint of
 * four ';'-separated fields: "Android", the app id, a Base64 nonce and the Base64 cipher of the
 * request's JSON. It passes that string to the callback and shuts the executor down. With the
 * location flag set and a LocationCallback, a missing location is reported through onStatus
 * instead.
 */
package io.seon.androidsdk.service

import android.content.Context
import android.util.Base64
import callbacks.LocationCallback
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/** FingerprintTask as the SDK runs it: the request's JSON through the native cipher (its stand-in) to the callback. */
@RunWith(RobolectricTestRunner::class)
class FingerprintTaskTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun request(json: JSONObject?): FingerprintRequest {
        // the stand-in cipher needs no library load
        JNIHandler.loaded = true
        val holder = FingerprintRequest.Holder()
        holder.tertiary = NativeCipherContext(context)
        return FingerprintRequest(context, json, holder)
    }

    @Test
    fun fingerprintIsAppIdNonceAndCipherOfTheJson() {
        val json = JSONObject().put("device_name", "robolectric")
        var fingerprint: String? = null
        val executor = Executors.newSingleThreadExecutor()
        // run() is called directly, so the callback has fired by the time it returns.
        FingerprintTask(request(json), false, { fingerprint = it }, "app-1", executor).run()

        val parts = fingerprint!!.split(";")
        assertEquals(listOf("Android", "app-1"), parts.take(2))
        assertEquals(4, parts.size)
        // The native cipher (mode 0 deciphers) under the nonce beside it gives the JSON back.
        val cipher = Base64.decode(parts[3], 0)
        val plain = JNIHandler().encrypt(context, cipher, cipher.size, Base64.decode(parts[2], 0), 0)
        // Both sides are reparsed through JSONObject, so the comparison does not depend on the
        // string form of the deciphered text.
        assertEquals(json.toString(), JSONObject(String(plain)).toString())
        assertTrue(executor.isShutdown)
    }

    @Test
    fun locationCallbackGetsTheStatusWhenLocationIsMissing() {
        var status: Int? = null
        var plain: String? = null
        val callback = object : LocationCallback {
            override fun onStatus(code: Int, fingerprint: String) { status = code }
            override fun onFingerprint(fingerprint: String) { plain = fingerprint }
        }
        // An empty JSON has no location. With the flag true, the status code goes to onStatus and
        // onFingerprint is never called.
        FingerprintTask(request(JSONObject()), true, callback, "app-1", Executors.newSingleThreadExecutor()).run()
        assertEquals(LocationStatus.LOCATION_UNAVAILABLE.code, status)
        assertNull(plain)
    }

    @Test
    fun noJsonCallsBackWithNoFingerprintAndStopsTheExecutor() {
        var called = false
        var fingerprint: String? = "unset"
        val executor = Executors.newSingleThreadExecutor()
        // A null JSON still calls back, with null, and the executor is shut down on this path too.
        FingerprintTask(request(null), false, { called = true; fingerprint = it }, "app-1", executor).run()
        assertTrue(called)
        assertNull(fingerprint)
        assertTrue(executor.isShutdown)
    }
}
