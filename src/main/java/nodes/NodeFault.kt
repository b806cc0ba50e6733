package nodes

/** A node that failed. */
class NodeFault
