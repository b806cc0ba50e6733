package Q0

/** A state object that records the kinds of reads made of it. */
interface x_2 {
    fun e(readKind: Int)
}
