package focus

/**
 * A set kept in an open-addressing table: slot i's control byte is byte i % 8 of metadata word
 * i / 8, below 0x80 when the slot holds elements[i], 0x80 when it is empty. The last word is never
 * scanned, so the table holds 8 * (words - 1) - 1 slots.
 */
class ObserverSet(capacity: Int = 7) {
    var elements: Array<Any?> = arrayOfNulls(capacity)
        private set
    var metadata: LongArray = emptyMetadata(capacity)
        private set

    private fun occupied(i: Int) = ((metadata[i shr 3] ushr ((i and 7) shl 3)) and 0xffL) < 0x80L

    private fun mark(i: Int, control: Long) {
        val shift = (i and 7) shl 3
        metadata[i shr 3] = (metadata[i shr 3] and (0xffL shl shift).inv()) or (control shl shift)
    }

    private fun indexOf(element: Any?): Int = elements.indices.firstOrNull { occupied(it) && elements[it] == element } ?: -1

    operator fun contains(element: Any?): Boolean = indexOf(element) >= 0

    fun add(element: Any?): Boolean {
        if (contains(element)) return false
        var free = elements.indices.firstOrNull { !occupied(it) }
        if (free == null) {
            val old = elements.filterIndexed { i, _ -> occupied(i) }
            val capacity = elements.size * 2 + 1
            elements = arrayOfNulls(capacity)
            metadata = emptyMetadata(capacity)
            old.forEach { add(it) }
            free = elements.indices.first { !occupied(it) }
        }
        elements[free] = element
        mark(free, 0L)
        return true
    }

    fun remove(element: Any?): Boolean {
        val i = indexOf(element)
        if (i < 0) return false
        elements[i] = null
        mark(i, 0x80L)
        return true
    }

    fun clear() {
        elements.fill(null)
        metadata = emptyMetadata(elements.size)
    }

    private companion object {
        fun emptyMetadata(capacity: Int) = LongArray((capacity + 1) / 8 + 1) { -0x7f7f7f7f7f7f7f80L }
    }
}
