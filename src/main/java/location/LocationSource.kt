package location

/** Holds the location manager last-known locations are read from. */
class LocationSource(@JvmField val manager: Any?)
