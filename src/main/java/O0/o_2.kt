package O0

/** A slot's layout value. */
interface o_2
