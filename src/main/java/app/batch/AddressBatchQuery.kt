package app.batch

import app.device2.AddressInfo
import app.location.LocationSource

/**
 * Kind 1: adds to [collected] the addresses, after the first, of the most recent last known
 * location, up to [maxResults] in all.
 */
class AddressBatchQuery(
    private val source: LocationSource,
    private val maxResults: Int,
    private val kind: Int,
    private val collected: MutableList<AddressInfo>,
) : () -> Any? {
    override fun invoke(): Any? {
        val location = source.latestLocation() ?: return null
        @Suppress("DEPRECATION")
        val addresses = source.geocoder.getFromLocation(location.latitude, location.longitude, maxResults).orEmpty()
        addresses.drop(1).forEach { collected.add(AddressInfo(it)) }
        return null
    }
}
