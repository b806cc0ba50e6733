package x5

/** Loads data for a model. */
interface p_2
