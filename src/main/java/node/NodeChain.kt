package node

/** A node of a modifier chain: whether it is [attached], its [kinds] bits and the node above it. */
interface NodeChain {
    val attached: Boolean
    val kinds: Int
    val parent: NodeChain?
    val childKinds: Int
}
