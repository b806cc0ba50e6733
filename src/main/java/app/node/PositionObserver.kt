package app.node

/** Reports [observedNode]'s position when it is placed. */
class PositionObserver(@JvmField val observedNode: ObservedNode)
