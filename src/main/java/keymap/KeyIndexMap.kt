package keymap

import lazylist.ItemContent

/** The index of each item key in [range]. */
class KeyIndexMap(range: IntRange, content: ItemContent) {
    private val indexes = HashMap<Any?, Int>()

    init {
        for (i in range.first..minOf(range.last, content.itemCount - 1)) {
            indexes[content.keyOf(i)] = i
        }
    }

    fun indexOf(key: Any?): Int = indexes[key] ?: -1
}
