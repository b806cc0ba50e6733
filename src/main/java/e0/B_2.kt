package e0

/** A finite animation spec. */
interface B_2
