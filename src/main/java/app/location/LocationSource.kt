package app.location

import android.location.Geocoder
import android.location.LocationManager

/** The location manager whose providers' last locations are looked up, and the geocoder that turns them into addresses. */
class LocationSource(val providers: LocationManager, val geocoder: Geocoder)
