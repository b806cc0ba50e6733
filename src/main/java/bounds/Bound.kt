package bounds

/** A size bound: a fixed value, or open on one side. */
interface Bound
