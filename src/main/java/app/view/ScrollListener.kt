/*
 * Reacts to RecyclerView scroll callbacks in one of two ways, picked by kind. Kind 0 passes the
 * change to the idle scroll state on to a FlowHolder. Kind 1 recomputes flags and sizes on an m_2
 * target from the current scroll offsets and ranges. Any other pairing of callback and kind
 * returns without doing anything.
 */
package app.view

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m_2

class ScrollListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            0 -> {
                // newState 0 is RecyclerView.SCROLL_STATE_IDLE, so onScrollIdle runs when
                // scrolling settles rather than on every scrolled frame.
                if (newState == 0) {
                    (target as FlowHolder).onScrollIdle()
                }
                return
            }
            else -> return
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            1 -> {
                // The offsets come from the RecyclerView being scrolled, while the ranges below
                // come from scroller.s.
                val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
                val scroller = target as m_2
                val verticalRange = scroller.s.computeVerticalScrollRange()
                val height = scroller.r
                val minRange = scroller.a
                // t is true only when the vertical range exceeds r and r is at least a; the
                // horizontal test repeats this with q to set u.
                scroller.t = verticalRange - height > 0 && height >= minRange
                val horizontalRange = scroller.s.computeHorizontalScrollRange()
                val width = scroller.q
                val needsHorizontal: Boolean
                if (horizontalRange - width > 0 && width >= minRange) {
                    needsHorizontal = true
                } else {
                    needsHorizontal = false
                }
                scroller.u = needsHorizontal
                val needsVertical = scroller.t
                // When neither flag holds, d(0) is called only if v is not already 0.
                if (!needsVertical && !needsHorizontal) {
                    if (scroller.v != 0) {
                        scroller.d(0)
                    }
                } else {
                    // Recompute thumb position and size for each visible scrollbar.
                    if (needsVertical) {
                        val size = height.toFloat()
                        // Example: r 500, offset 300 and vertical range 2000 give l = (250 + 300)
                        // * 500 / 2000 = 137 after truncation, and k = min(500, 250000 / 2000) =
                        // 125. The range exceeds r here, so the divisor is positive whenever r is
                        // non-negative.
                        scroller.l = ((size / 2.0f + verticalOffset) * size / verticalRange).toInt()
                        scroller.k = Math.min(height, height * height / verticalRange)
                    }
                    if (scroller.u) {
                        val size = width.toFloat()
                        scroller.o = ((size / 2.0f + horizontalOffset) * size / horizontalRange).toInt()
                        scroller.n = Math.min(width, width * width / horizontalRange)
                    }
                    val state = scroller.v
                    // d(1) is called only when v is 0 or 1; any other value of v is left as it is.
                    if (state == 0 || state == 1) {
                        scroller.d(1)
                    }
                }
                return
            }
            else -> return
        }
    }
}
