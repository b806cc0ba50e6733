package layout

import geometry.Bounds

/** A laid-out node's coordinates. */
interface Coordinates {
    fun localBoundingBoxOf(other: Coordinates, rect: Bounds): Bounds
}
