package app.lazylist

/** A lazy list's items. */
class ListContent(@JvmField val itemCount: Int)
