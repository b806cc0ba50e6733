package nodes

/** The key of a node. */
class NodeKey
