package app.platform

/** A scrollable axis: its current value from [valueProvider]. */
class ScrollRange(@JvmField val valueProvider: () -> Any?)
