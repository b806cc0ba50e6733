/*
 * A draw modifier node tied to one animator: attaching and detaching update that animator, and
 * drawing paints each of the animator's items that has a layer before the node's own content.
 */
package ui.lazy.layout

import androidx.compose.foundation.lazy.layout.c_2
import modifier.ModifierNode
import node.ContentDrawer
import node.DrawNode
import transform.Translator

class DisappearingItemsNode(var animator: c_2) : ModifierNode(), DrawNode {
    override fun onAttach() {
        animator.j = this
    }

    override fun onDetach() {
        animator.e()
        animator.b = null
        animator.c = -1
    }

    override fun draw(drawer: ContentDrawer) {
        val items = animator.i
        val itemCount = items.size
        for (itemIndex in 0 until itemCount) {
            val item = items[itemIndex] as MeasuredItem
            val layer = item.layer ?: continue
            val offset = item.offset
            // Subtracting the layer's top-left moves the layer to the item's offset: an offset of
            // (100, 40) with top-left (10, 0) translates by (90, 40).
            val topLeft = layer.topLeft
            // Offsets are packed as x in the high and y in the low 32 bits.
            val x = (offset shr 32).toInt().toFloat() - (topLeft shr 32).toInt()
            val y = (offset and 0xffffffffL).toInt().toFloat() - (topLeft and 0xffffffffL).toInt()
            val canvasScope = drawer.canvasScope
            (canvasScope.drawContext.transform as Translator).translate(x, y)
            // The finally undoes the translation even if drawing throws, so later items and the
            // content see an unshifted canvas.
            try {
                androidx.work.F_2.f(drawer, layer)
            } finally {
                (canvasScope.drawContext.transform as Translator).translate(-x, -y)
            }
        }
        // Content is drawn last, so it appears above the items.
        drawer.drawContent()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DisappearingItemsNode) {
            return false
        }
        return animator == other.animator
    }

    override fun hashCode(): Int = animator.hashCode()

    override fun toString(): String = "DisplayingDisappearingItemsNode(animator=$animator)"
}
