package V0

/** A traversable node with its child [r] and sibling [q] links; [a] is the node itself. */
open class g_2 : O1.c_2() {
    val a: O1.c_2 get() = this
    @JvmField var r: Any? = null
    @JvmField var q: Any? = null
}
