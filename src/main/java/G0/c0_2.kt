package G0

/** A composition context (a parent composition). */
open class c0_2
