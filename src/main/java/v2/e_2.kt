package v2

/** The state of a data store holding data [b], read at version [a]. */
class e_2(@JvmField val b: Any?, version: Int) : m0_2(version)
