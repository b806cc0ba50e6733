package app.node

/** A coordinator seen as layout coordinates. */
class CoordinatesWrapper(@JvmField val coordinator: NodeCoordinator)
