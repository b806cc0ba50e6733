package U7

/** A source of the current time. */
interface h_2
