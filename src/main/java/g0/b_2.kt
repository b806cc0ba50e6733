package g0

/** A popup's properties. */
interface b_2
