package owners

/** Owns the nodes. */
class NodeOwner
