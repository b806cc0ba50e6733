package emoji

import app.adapters.MultiStateHolder
import metadata.MetadataTable

/** One emoji of the metadata list that the repository (holder kind 1) holds, by index. */
class EmojiRasterizer(private val repository: MultiStateHolder, private val index: Int) {
    /** The index-th item of the list's vector (field 6). */
    fun getMetadataItem(): MetadataTable {
        val list = repository.primary as MetadataTable
        val vector = list.position + list.offsetOf(6)
        val start = vector + list.buffer.getInt(vector) + 4
        val element = start + index * 4
        return MetadataTable(list.buffer, element + list.buffer.getInt(element))
    }

    /** The length of the item's code point vector (field 16). */
    fun getCodepointsLength(): Int {
        val item = getMetadataItem()
        val offset = item.offsetOf(16)
        if (offset == 0) {
            return 0
        }
        val vector = item.position + offset
        return item.buffer.getInt(vector + item.buffer.getInt(vector))
    }

    /** The item's code point at the given index. */
    fun getCodepointAt(index: Int): Int {
        val item = getMetadataItem()
        val vector = item.position + item.offsetOf(16)
        val start = vector + item.buffer.getInt(vector) + 4
        return item.buffer.getInt(start + index * 4)
    }
}
