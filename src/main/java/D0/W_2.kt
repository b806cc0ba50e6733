package D0

/** A component's colours. */
interface W_2
