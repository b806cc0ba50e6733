package app.location

import android.location.Geocoder
import android.location.Location
import android.location.LocationManager

/** The location manager whose providers' last locations are looked up, and the geocoder that turns them into addresses. */
class LocationSource(val providers: LocationManager, val geocoder: Geocoder) {
    /** The most recent last known location of the enabled providers, or null when there is none. */
    fun latestLocation(): Location? =
        providers.getProviders(true).mapNotNull { providers.getLastKnownLocation(it) }.maxByOrNull { it.time }
}
