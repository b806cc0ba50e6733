package layoutstate

/** The item range near the visible ones, in [value]. */
class RangeState(@JvmField var value: Any?)
