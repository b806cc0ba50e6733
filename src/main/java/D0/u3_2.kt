package D0

/** Holds one value ([k]) that a lambda hands back. */
class u3_2(@JvmField val k: Any?)
