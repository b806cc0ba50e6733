package node

/** A node's draw scope. */
typealias NodeDrawScope = nodes.NodeDrawScope
