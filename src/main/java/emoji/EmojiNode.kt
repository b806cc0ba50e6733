package emoji

import android.util.SparseArray

/** A node of the emoji trie: one child per code point, and the emoji that ends here. */
class EmojiNode(defaultChildrenSize: Int) {
    private val children = SparseArray<EmojiNode>(defaultChildrenSize)
    var data: EmojiRasterizer? = null
        private set

    /** Adds the emoji's code points from start to end along the trie. */
    fun put(data: EmojiRasterizer, start: Int, end: Int) {
        val codepoint = data.getCodepointAt(start)
        var node = children.get(codepoint)
        if (node == null) {
            node = EmojiNode(1)
            children.put(codepoint, node)
        }
        if (end > start) {
            node.put(data, start + 1, end)
        } else {
            node.data = data
        }
    }
}
