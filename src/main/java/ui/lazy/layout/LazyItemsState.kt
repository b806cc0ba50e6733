/*
 * Keeps per-placeable animation state for one lazy layout item. updateItems derives the cross-axis
 * offset and calls update. update resizes measuredItems to the item's placeable count and creates,
 * refreshes or releases a MeasuredItem for each slot according to that slot's parent data.
 */
package ui.lazy.layout

import androidx.compose.foundation.lazy.layout.c_2
import kotlinx.coroutines.CoroutineScope
import app.device2.DispatchingLambda
import layer.LayerContext
import units.LayoutConstraints

class LazyItemsState(val animator: c_2) {

    companion object {
        @JvmStatic
        fun updateItems(
            state: LazyItemsState,
            item: LayoutItem,
            scope: CoroutineScope,
            layerContext: LayerContext,
            minOffset: Int,
            maxOffset: Int
        ) {
            val offset = item.getOffset(0)
            // Cross axis: x (high bits) for vertical layouts, y (low bits) otherwise.
            val crossOffset = (if (!item.isVertical()) offset and 0xffffffffL else offset shr 32).toInt()
            state.update(item, scope, layerContext, minOffset, maxOffset, crossOffset)
        }
    }

    var constraints: LayoutConstraints? = null
    var crossOffset = 0
    var lane = 0
    var minOffset = 0
    var maxOffset = 0

    var measuredItems: Array<MeasuredItem?> = LazyLayoutComposables.EmptySlots

    var slotCount = 1

    fun update(
        item: LayoutItem,
        scope: CoroutineScope,
        layerContext: LayerContext,
        minOffset: Int,
        maxOffset: Int,
        crossOffset: Int
    ) {
        // Offset bounds are replaced only while no slot is animating, so a running animation keeps
        // the bounds it started with.
        if (measuredItems.none { it != null && it.isAnimating }) {
            this.minOffset = minOffset
            this.maxOffset = maxOffset
        }

        // Slots past the new placeable count are released before the array shrinks, so dropped
        // items are released rather than just discarded; growing by copyOf pads the new slots with
        // null.
        for (index in item.getPlaceablesCount() until measuredItems.size) {
            measuredItems[index]?.release()
        }

        if (measuredItems.size != item.getPlaceablesCount()) {
            measuredItems = measuredItems.copyOf(item.getPlaceablesCount())
        }
        constraints = LayoutConstraints(item.getConstraints())

        this.crossOffset = crossOffset
        lane = item.getLane()
        slotCount = item.getSlotCount()

        for (index in 0 until item.getPlaceablesCount()) {
            // Placeables without AnimationSpecsNode parent data lose their state, while the others
            // reuse or create a MeasuredItem and receive the latest appear and placement specs.
            val specs = item.getParentData(index) as? AnimationSpecsNode
            if (specs == null) {
                measuredItems[index]?.release()
                measuredItems[index] = null
            } else {
                var measuredItem = measuredItems[index]
                if (measuredItem == null) {
                    measuredItem = MeasuredItem(scope, layerContext, DispatchingLambda(animator, 25))
                    measuredItems[index] = measuredItem
                }
                measuredItem.appearSpec = specs.appearSpec
                measuredItem.placementSpec = specs.placementSpec
            }
        }
    }
}
