package lazylist

import keymap.KeyIndexMap

/** Gives a lazy list's items with their keys for the state's current range. */
class ItemProvider(
    @JvmField val state: ListState,
    @JvmField val content: ItemContent,
    @JvmField val scope: ItemScope,
    @JvmField val keyIndexMap: KeyIndexMap
)
