/*
 * Stores items in an array that doubles when full and shifts down on removal.
 */
package app.pointer

/** A growable array: [content] holds the first [count]. */
class NodeVector {
    @JvmField var content: Array<Any?> = arrayOfNulls(16)
    @JvmField var count = 0

    fun add(item: Any?) {
        // For example, 16 full slots grow to 32.
        if (count == content.size) content = content.copyOf(count * 2)
        content[count++] = item
    }

    fun remove(item: Any?): Boolean {
        val index = (0 until count).firstOrNull { content[it] == item } ?: return false
        // Removes only the first equal item, shifting the later ones left.
        System.arraycopy(content, index + 1, content, index, count - index - 1)
        content[--count] = null
        return true
    }
}
