package r1

/** Takes a node to invalidate. */
fun interface M_2 {
    fun a0(node: O1.c_2)
}
