/*
 * Checks the device details that running the kind-19 task stores, by reading them back from the
 * metadata table of crm_metadata.db after one run. Geocoder is replaced by the CityGeocoder
 * shadow, and its companion flag is shared state that restore clears after each test. Before the
 * run, each test sets its inputs: the default locale, the device's last-known locations and Wi-Fi
 * address (placeDevice), and the http.agent property. storedRows then returns what the run wrote,
 * in insertion order.
 */
package com.jallelor.sdk.core.char_

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWifiInfo
import setup.InitParams
import store.EventStoreQueue
import tenant.TenantConfig
import users.UserInfo
import java.io.IOException
import java.net.InetAddress
import java.util.Locale

/** b_2 kind 19: the device info the CRM SDK stores once its configuration is set. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceInfoTaskTest.CityGeocoder::class])
class DeviceInfoTaskTest {
    /** A geocoder that knows one city, or fails when [failing]. */
    @Implements(Geocoder::class)
    class CityGeocoder {
        /**
         * Ignores the coordinates and maxResults and returns a single English Address, so any
         * located run yields the same city.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
            if (failing) throw IOException("geocoder unavailable")
            return listOf(Address(Locale.ENGLISH).apply { locality = "Porto Alegre" })
        }

        companion object {
            /**
             * Lives in the companion so the test can reach it without the shadow instance
             * Robolectric creates, and it keeps its value between test methods.
             */
            var failing = false
        }
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test method, so these are read before the test changes
     * anything.
     */
    private val defaultLocale = Locale.getDefault()
    private val defaultAgent = System.getProperty("http.agent")

    @After
    fun restore() {
        Locale.setDefault(defaultLocale)
        CityGeocoder.failing = false
        // System.setProperty refuses a null value, so a property that was absent is cleared
        // instead.
        if (defaultAgent == null) System.clearProperty("http.agent") else System.setProperty("http.agent", defaultAgent)
    }

    private fun params(): InitParams {
        val params = InitParams()
        params.context = context
        // Tenant 4021 and the name "prod-android" are the two values the first test expects inside
        // configUrl.
        params.tenantInfo = TenantConfig(4021, "token", "prod-android")
        // The installation id is expected back as the stored deviceId.
        params.userState = UserInfo().apply { installationId = "install-1" }
        params.taskQueue = EventStoreQueue(context)
        return params
    }

    private fun placeDevice() {
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = -30.03; longitude = -51.23 }
        val locations = shadowOf(context.getSystemService(LocationManager::class.java))
        // All three providers get the same fix, so the expected coordinates hold whichever
        // provider the run asks.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)) {
            locations.setLastKnownLocation(provider, location)
        }
        val wifi = ShadowWifiInfo.newInstance()
        // This address is expected as ipAddress.
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.20"))
        shadowOf(context.getSystemService(WifiManager::class.java)).setConnectionInfo(wifi)
    }

    private fun storedRows(): List<Pair<String, JSONObject>> {
        // Opened read-only at the path the context gives for that database name.
        val db = SQLiteDatabase.openDatabase(context.getDatabasePath("crm_metadata.db").path, null, SQLiteDatabase.OPEN_READONLY)
        db.rawQuery("SELECT type, data FROM metadata ORDER BY id", null).use { cursor ->
            val rows = ArrayList<Pair<String, JSONObject>>()
            // Each data column is parsed as JSON, and ORDER BY id makes rows[0] the first row
            // written.
            while (cursor.moveToNext()) rows += cursor.getString(0) to JSONObject(cursor.getString(1))
            // Closed before returning, and use then closes the cursor.
            db.close()
            return rows
        }
    }

    @Test
    fun collectsLocaleLocationCityWifiAddressAndConfigUrl() {
        // Expected back as "pt-br": language and country, lowercased and joined by a hyphen.
        Locale.setDefault(Locale("pt", "BR"))
        placeDevice()
        System.setProperty("http.agent", "agent/1.0")

        b_2(params(), 19).run()

        val rows = storedRows()
        assertEquals(listOf("DeviceInfo", "UserAgentInfo"), rows.map { it.first })
        val device = rows[0].second
        assertEquals("Android", device.getString("platform"))
        assertEquals("install-1", device.getString("deviceId"))
        assertEquals("pt-br", device.getString("language"))
        assertEquals("-30.03", device.getString("latitude"))
        assertEquals("-51.23", device.getString("longitude"))
        assertEquals("Porto Alegre", device.getString("city"))
        assertEquals("192.168.1.20", device.getString("ipAddress"))
        // Built from the tenant's id and configuration name: 4021 and prod-android.
        assertEquals("https://sdk-cdn.optimove.net/mobilesdkconfig/4021/prod-android.json", device.getString("configUrl"))
        assertEquals("agent/1.0", rows[1].second.getString("userAgent"))
    }

    @Test
    fun geocoderFailureDropsOnlyTheCityAndNoLocationDropsAllThree() {
        placeDevice()
        // Set after placing the device, so a location is found but the city lookup throws.
        CityGeocoder.failing = true
        b_2(params(), 19).run()
        val located = storedRows()[0].second
        assertEquals("-30.03", located.getString("latitude"))
        assertEquals(false, located.has("city"))

        // Clears the first run's rows, so storedRows()[0] in the second half is the second run's
        // DeviceInfo.
        context.deleteDatabase("crm_metadata.db")
        val locations = shadowOf(context.getSystemService(LocationManager::class.java))
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)) {
            locations.setLastKnownLocation(provider, null)
        }
        b_2(params(), 19).run()
        val unlocated = storedRows()[0].second
        // opt gives null for an absent key, so these check that the fields are left out, not
        // stored as empty.
        assertNull(unlocated.opt("latitude"))
        assertNull(unlocated.opt("longitude"))
        assertNull(unlocated.opt("city"))
    }
}
