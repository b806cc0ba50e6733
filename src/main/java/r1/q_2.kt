package r1

/** Node traversal. */
object q_2 {
    /** Visits the descendants of [node] along its child links while [block] says to continue. */
    @JvmStatic
    fun s(node: V0.g_2, block: Function1<Any?, Any?>) {
        var child = node.r as? V0.g_2
        while (child != null) {
            val next = child.r as? V0.g_2
            if (block.invoke(child) != G0_2.ContinueTraversal) return
            child = next
        }
    }

    /** Marks [node] to be drawn again. */
    @JvmStatic
    fun i(node: C0.b_2) {
        node.invalid = true
    }
}
