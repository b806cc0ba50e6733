package app.device2

import android.location.Address

/** The parts of an address that are reported. */
class AddressInfo(val locality: String?, val region: String?, val country: String?, val countryCode: String?) {
    constructor(address: Address) : this(address.locality, address.adminArea, address.countryName, address.countryCode)
}
