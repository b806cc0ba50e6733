package app.draw

import layout.Direction

/** A shape that gives its outline for a size (packed), direction and density scope. */
interface DrawShape {
    fun createOutline_Pq9zytI(size: Long, layoutDirection: Direction, scope: Any?): Outline
}
