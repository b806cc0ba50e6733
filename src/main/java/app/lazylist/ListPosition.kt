package app.lazylist

/** A list's scroll position: one class, the lazy list's. */
typealias ListPosition = lazylist.ListPosition
