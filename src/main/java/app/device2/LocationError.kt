package app.device2

/** Why no address could be had. */
class LocationError(val name: String) {
    override fun toString(): String = name
}
