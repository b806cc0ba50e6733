package G0

/** A list of keyed items ([T_2]). */
class n0_2(@JvmField val a: List<Any?>)
