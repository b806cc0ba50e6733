package app.calls

import app.device2.AddressInfo
import app.location.LocationSource

/**
 * Kind 2: the first address of the most recent last known location of the enabled providers, or
 * null when there is none.
 */
class AddressQuery(private val maxResults: Int, private val kind: Int, private val source: LocationSource) : () -> Any? {
    override fun invoke(): Any? {
        val location = source.latestLocation() ?: return null
        @Suppress("DEPRECATION")
        val address = source.geocoder.getFromLocation(location.latitude, location.longitude, maxResults)?.firstOrNull()
        return address?.let { AddressInfo(it) }
    }
}
