package f0

/** A border stroke. */
interface x_2
