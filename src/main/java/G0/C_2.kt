package G0

/** A composition, which records the values written in it. */
interface C_2 : v_2
