package scrolling

import geometry.Bounds

/** Scrolls a vertical container (viewport height in the low half of [viewportSize]) to bring requests into view. */
class ScrollIntoViewNode(@JvmField var viewportSize: Long) {
    @JvmField val requests = RequestQueue()
    @JvmField var trackFocused = false
    @JvmField var focused: Bounds? = null

    fun focusedRect(): Bounds? = focused

    fun isVisible(bounds: Bounds, viewportSize: Long): Boolean =
        bounds.top >= 0f && bounds.bottom <= viewportHeight(viewportSize)

    companion object {
        private fun viewportHeight(size: Long): Float = (size and 0xffffffffL).toFloat()

        /** The scroll that brings the last request's bounds (or the focused rectangle) into view. */
        @JvmStatic
        fun scrollDelta(node: ScrollIntoViewNode, spec: ScrollSpec): Float {
            val vector = node.requests.vector
            val bounds = (if (vector.size > 0) (vector.content[vector.size - 1] as ScrollRequest).bounds.invoke() as Bounds? else null)
                ?: (if (node.trackFocused) node.focusedRect() else null)
                ?: return 0f
            val height = viewportHeight(node.viewportSize)
            return when {
                bounds.top < 0f -> bounds.top - spec.leadingSpace
                bounds.bottom > height -> bounds.bottom - height
                else -> 0f
            }
        }
    }
}
