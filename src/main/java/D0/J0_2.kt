package D0

/** A value of kind [b] built over [a]. */
class J0_2(@JvmField val a: a9.a_2, @JvmField val b: Int)
