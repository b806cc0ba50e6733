package app.lazylist

/** A lazy list's item provider: one class, the lazy list's. */
typealias ListItemProvider = lazylist.ItemProvider
