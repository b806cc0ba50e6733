package graphics

import drawcache.DrawCacheScope
import layout.Direction

/** A shape that gives its outline for a size (packed) and direction. */
interface OutlineShape {
    fun createOutline(size: Long, layoutDirection: Direction, scope: DrawCacheScope): ShapeOutline
}
