package app.lazylist

/** A list's scroll position, with the range of items near it. */
class ListPosition(@JvmField val listRange: Any?)
