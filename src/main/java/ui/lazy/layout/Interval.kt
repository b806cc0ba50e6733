package ui.lazy.layout

/** An interval of items starting at [startIndex]. */
class Interval(@JvmField val startIndex: Int, @JvmField val size: Int)
