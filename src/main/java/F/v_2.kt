package F

/** Holds one value [j]. */
class v_2(@JvmField val j: Any?)
