package b1

/** A draw scope: [e0] is its draw context. */
interface e_2 {
    fun e0(): Ub.B_2
}
