package scrolling

/** A scrollable's logic, along its [orientation]. */
class ScrollLogic(@JvmField val orientation: Axis)
