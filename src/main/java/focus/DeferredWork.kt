package focus

import node.NodeChain

/** A focus target whose state change is waiting to be applied; [node] is its place in the chain. */
interface DeferredWork {
    val attached: Boolean
    val node: NodeChain

    fun invalidate()
    fun getState(): NodeState
}
