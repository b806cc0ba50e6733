package layout

import node.NodeChain

/** Finds the layout node a chain node belongs to. */
object NodeLookup {
    @JvmField
    var resolver: ((Any) -> LayoutNodeRef?)? = null

    @JvmStatic
    fun nodeOf(node: Any): LayoutNodeRef? = resolver?.invoke(node)
}

/** A layout node with its node [chain] and its parent. */
interface LayoutNodeRef {
    val chain: NodeChainRef

    fun parentNode(): LayoutNodeRef?
}

/** The ends of a layout node's chain. */
interface NodeChainRef {
    val head: NodeChain
    val tail: NodeChain
}
