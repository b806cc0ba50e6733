package lazylist

import app.items.RangedItems
import keymap.KeyIndexMap

/** Gives a lazy list's items with their keys for the state's current range. */
class ItemProvider(
    @JvmField val state: ListState,
    @JvmField val content: ItemContent,
    @JvmField val scope: ItemScope,
    @JvmField val keyIndexMap: KeyIndexMap
) {
    constructor(state: ListState, content: ItemContent, items: RangedItems) : this(state, content, ItemScope(), KeyIndexMap(items.range, content))
}
