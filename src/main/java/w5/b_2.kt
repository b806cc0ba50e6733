package w5

/** Runs work in the background. */
interface b_2
