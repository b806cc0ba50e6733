package app.node

/** A node's modifier chain: the innermost coordinator. */
class NodeChain(@JvmField val innermostCoordinator: NodeCoordinator)
