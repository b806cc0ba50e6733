package util

import nodes.DrawState

object DrawHelpers {
    /** Restores the canvas saved before a clip and puts back the size the draw state had. */
    @JvmStatic
    fun restore(drawState: DrawState, savedSize: Long) {
        drawState.canvas().restore()
        drawState.size = savedSize
    }
}
