package x5

/** The model loader of kind [a]. */
class x_2(@JvmField val a: Int)
