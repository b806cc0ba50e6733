package D0

/** A component's elevation. */
interface Z_2
