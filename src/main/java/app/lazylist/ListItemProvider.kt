package app.lazylist

import app.items.RangedItems

/** Gives a lazy list's items for the state's current range. */
class ListItemProvider(@JvmField val list: ListStateHolder, @JvmField val content: ListContent, @JvmField val items: RangedItems)
