package lazylist

/** A lazy list's items: how many, and each item's key. */
class ItemContent(@JvmField val itemCount: Int, @JvmField val keyOf: (Int) -> Any?)
