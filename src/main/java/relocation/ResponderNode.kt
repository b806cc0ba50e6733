package relocation

import foundation.BoundsProvider
import geometry.Bounds
import layout.Coordinates

/** Brings a child's rectangle into view within [scrollNode]. */
class ResponderNode(@JvmField val scrollNode: ScrollNode, @JvmField val coordinates: Coordinates) {
    companion object {
        /** The child's rectangle in this node's coordinates, or null when there is none. */
        @JvmStatic
        fun localRect(node: ResponderNode, child: Coordinates, provider: BoundsProvider): Bounds? {
            val rect = provider.invoke() ?: return null
            return node.coordinates.localBoundingBoxOf(child, rect)
        }
    }
}
