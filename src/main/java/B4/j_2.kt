package B4

/** A function of no arguments. */
typealias j_2 = Function0<Any?>
