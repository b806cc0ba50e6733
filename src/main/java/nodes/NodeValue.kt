package nodes

/** A node's value, held in a state. */
class NodeValue
