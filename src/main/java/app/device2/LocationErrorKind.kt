/*
 * Holds one shared LocationError per reason; LocationError has no equals of its own, so only these
 * shared instances compare equal.
 */
package app.device2

object LocationErrorKind {
    @JvmField val DISABLED = LocationError("DISABLED")
    @JvmField val NO_GEOCODER = LocationError("NO_GEOCODER")
    @JvmField val NO_PROVIDERS = LocationError("NO_PROVIDERS")
    @JvmField val FAILED = LocationError("FAILED")
}
