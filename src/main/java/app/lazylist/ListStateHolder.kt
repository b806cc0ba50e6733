package app.lazylist

/** A lazy list's state: one class, the lazy list's. */
typealias ListStateHolder = lazylist.ListState
