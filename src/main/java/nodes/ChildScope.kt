package nodes

/** A node's properties, as its configuration block is given them. */
interface ChildScope
