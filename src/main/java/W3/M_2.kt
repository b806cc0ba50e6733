package W3

/** A new, empty state. */
class M_2
