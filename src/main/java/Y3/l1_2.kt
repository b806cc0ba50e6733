package Y3

/** The value the yield lambda captures. */
class l1_2
