/*
 * Checks DeviceDataSource's address, event-count and existing-file collectors; each returns a
 * CollectedValue that pairs a value with a ResultStatus. Address lookup goes through a
 * LocationSource built on the location manager and a US-locale geocoder. The tests configure the
 * Robolectric shadows of both: enabled providers, a last known GPS fix and the addresses the
 * geocoder returns. The geocoder's presence is a static shadow switch, so reset() turns it back on
 * after every test.
 */
package app.sync

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import app.device2.CollectedValue
import app.device2.CountryCodeKey
import app.device2.DeviceReader
import app.device2.LocalityKey
import app.device2.LocationSettings
import app.device2.PathList
import app.device2.ResultStatus
import app.location.LocationSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowGeocoder
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DeviceDataSourceTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication() as Context
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val geocoder = Geocoder(context, Locale.US)

    /**
     * Builds a new source on each call, so each case can pass different settings, including none.
     */
    private fun source(settings: LocationSettings?) = DeviceDataSource().apply {
        locationSource = LocationSource(manager, geocoder)
        locationSettings = settings
    }

    /**
     * Enables GPS and gives it a last known fix, so the address lookup has a location to resolve.
     */
    private fun withGpsFix() {
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -23.5
            longitude = -46.6
            time = 1000L
        })
    }

    @After
    fun reset() = ShadowGeocoder.setIsPresent(true)

    @Test
    fun addressesOfTheLastKnownLocationAreReported() {
        withGpsFix()
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US).apply {
            locality = "Sao Paulo"
            countryCode = "BR"
        }))
        val collected = source(LocationSettings(true, 3, 2000L)).getAddresses()
        assertEquals(ResultStatus.OK, collected.status)
        // The value is a list of maps keyed by the address key names, and one returned address
        // gives one row.
        val row = (collected.value as List<*>).single() as Map<*, *>
        assertEquals("Sao Paulo", row[LocalityKey.value()])
        assertEquals("BR", row[CountryCodeKey.value()])
    }

    @Test
    fun eachMissingConditionGivesItsStatus() {
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false)
        // With every provider off there is no location, so the result is EMPTY even with settings
        // enabled.
        assertEquals(CollectedValue(null, ResultStatus.EMPTY), source(LocationSettings(true, 3, 2000L)).getAddresses())

        withGpsFix()
        // With a fix but settings disabled, the result is DISABLED.
        assertEquals(CollectedValue(null, ResultStatus.DISABLED), source(LocationSettings(false, 3, 2000L)).getAddresses())
        // Settings are read only after the providers and the geocoder: none at all is an error.
        assertEquals(CollectedValue(null, ResultStatus.ERROR), source(null).getAddresses())
        ShadowGeocoder.setIsPresent(false)
        // Without a geocoder the result is UNAVAILABLE, even with a fix and enabled settings.
        assertEquals(CollectedValue(null, ResultStatus.UNAVAILABLE), source(LocationSettings(true, 3, 2000L)).getAddresses())
    }

    @Test
    fun aReaderRefusedForWantOfAPermissionGivesError() {
        val source = DeviceDataSource().apply {
            eventStore = object : DeviceReader {
                // A SecurityException from the reader becomes ERROR with a null value instead of
                // propagating.
                override fun eventCount(): Int = throw SecurityException("Permission denied")
            }
        }
        assertEquals(CollectedValue(null, ResultStatus.ERROR), source.getEventCount())
        source.eventStore = object : DeviceReader {
            override fun eventCount(): Int = 4
        }
        assertEquals(CollectedValue(4, ResultStatus.OK), source.getEventCount())
    }

    @Test
    fun onlyExistingFilesAreListed() {
        val present = folder.newFile("present").path
        // The list is lazy, so its paths are read only when files are collected; only the path
        // whose file exists is kept.
        val source = DeviceDataSource().apply { cachedFiles = PathList(lazy { listOf(present, folder.root.path + "/absent") }) }
        val entry = source.getExistingFiles()
        assertEquals(listOf(present), entry.value)
        assertEquals(ResultStatus.OK, entry.status)
    }
}
