package nodes

/** A scope of nodes, of [kind]. */
class NodeScope(val kind: Int)
