package e0

/** An animation spec: the number of frames ([a]) it takes. */
class F0_2(@JvmField val a: Int)
