package a9

/** The value a D0.J0_2 is built over. */
class a_2
