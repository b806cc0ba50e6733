package app.lazylist

/** A lazy list's items: one class, the lazy list's. */
typealias ListContent = lazylist.ItemContent
