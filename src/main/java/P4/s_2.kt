package P4

/** Holds the function ([b]) whose result a lambda wraps. */
class s_2(@JvmField val b: Any?)
