package W3

/** The owner a lambda makes a new [M_2] for. */
class t_2
