package A1

/** A pair of dependencies. */
class a_2(@JvmField val b: Any?, @JvmField val c: Any?)
