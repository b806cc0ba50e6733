package j0

/** Padding values. */
interface j_2
