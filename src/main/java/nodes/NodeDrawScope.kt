package nodes

import layout.Direction

/** A node's draw scope: converts dp to pixels and draws the node's content. */
interface NodeDrawScope {
    val layoutDirection: Direction
    val canvasState: CanvasState

    fun toPx(dp: Float): Float

    fun drawContent()
}
