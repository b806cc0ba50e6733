package r1

/** Node helpers: [h] gives the owner a node is attached to. */
object o_2 {
    @JvmStatic
    fun h(node: Any?): Any? = (node as? Owned)?.owner

    /** A node that knows its owner. */
    interface Owned {
        val owner: Any?
    }
}
