package x5

/** A model loader handing on to [a], as its kind [b] does. */
class c_2(@JvmField val a: x_2, @JvmField val b: Int) : p_2
