package Y3

/** The owner of the yield lambda. */
class n1_2
