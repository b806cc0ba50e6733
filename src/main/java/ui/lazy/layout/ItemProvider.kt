package ui.lazy.layout

/** The items of a lazy layout: their count, keys, content types, and each item's content ([item]). */
interface ItemProvider {
    fun getItemCount(): Int
    fun getKey(index: Int): Any?
    fun getIndex(key: Any?): Int
    fun getContentType(index: Int): Any?
    fun item(index: Int, key: Any?, composer: runtime.Composer, changed: Int)
}
