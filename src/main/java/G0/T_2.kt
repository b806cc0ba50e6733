package G0

/** A keyed item: [a] is its key, [b] its second key part (or null). */
class T_2(@JvmField val a: Any, @JvmField val b: Any?)
