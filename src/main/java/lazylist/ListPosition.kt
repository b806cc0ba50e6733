package lazylist

import layoutstate.RangeState

/** A list's scroll position, with the range of items near it. */
class ListPosition(@JvmField val nearestRange: Any?) {
    val listRange: Any? get() = nearestRange
}
