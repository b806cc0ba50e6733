package v2

/** The state of a data store whose last read failed with [b]. */
class e0_2(@JvmField val b: Throwable, version: Int) : m0_2(version)
