package nodes

/** A canvas draw scope's state: its [drawState]. */
class CanvasState(@JvmField val drawState: DrawState) {
    fun size(): Long = drawState.size
}
