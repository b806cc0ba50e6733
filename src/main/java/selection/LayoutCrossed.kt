package selection

/** A selection's two edges and whether it is crossed. */
class LayoutCrossed(
    @JvmField val start: LayoutPosition,
    @JvmField val end: LayoutPosition,
    @JvmField val handlesCrossed: Boolean,
)
