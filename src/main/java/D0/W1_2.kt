package D0

/** A popup's colours. */
interface W1_2
