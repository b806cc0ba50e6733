package lazylist

/** A lazy list's state. */
class ListState(@JvmField val position: ListPosition)
