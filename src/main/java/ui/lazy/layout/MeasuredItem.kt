package ui.lazy.layout

import kotlinx.coroutines.CoroutineScope
import layer.DrawLayer
import layer.LayerContext

/**
 * A placed item's animation: its [layer] while it animates, its [offset] (x high, y low 32 bits) and
 * the specs it animates with; [onLayerChanged] runs when its layer goes.
 */
class MeasuredItem(
    private val scope: CoroutineScope,
    private val layerContext: LayerContext,
    private val onLayerChanged: Function0<*>
) {
    var layer: DrawLayer? = null
    var offset: Long = 0L
    var isAnimating: Boolean = false
    var appearSpec: Any? = null
    var placementSpec: Any? = null

    /** Stops animating and releases the layer to the layer context. */
    fun release() {
        isAnimating = false
        if (layer != null) {
            layerContext.releaseLayer(layer!!)
            layer = null
            onLayerChanged.invoke()
        }
    }
}
