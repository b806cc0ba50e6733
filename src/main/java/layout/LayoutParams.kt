package layout

import selection.ResolvedCrossing

/** A selection's layout: which edge is pinned, its [info] and whether it is crossed. */
class LayoutParams(
    @JvmField val isStartPinned: Boolean,
    @JvmField val info: Any,
    private val crossing: ResolvedCrossing,
) {
    fun crossStatus(): ResolvedCrossing = crossing
}
