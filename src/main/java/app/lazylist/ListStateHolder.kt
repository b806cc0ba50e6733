package app.lazylist

/** A lazy list's state. */
class ListStateHolder(@JvmField val listPosition: ListPosition)
