package scrolling

/** A scrollable node: along [orientation], deltas negated when [reverseDirection]. */
class ScrollableNode(@JvmField val orientation: Axis, @JvmField val reverseDirection: Boolean)
