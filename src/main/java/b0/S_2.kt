package b0

/** A map sized at creation: keys in [b], values in [c]; [h] finds a key's slot (or the inverse of a free one). */
class S_2<K, V>(capacity: Int) {
    @JvmField val b = arrayOfNulls<Any?>(maxOf(8, capacity * 2))
    @JvmField val c = arrayOfNulls<Any?>(b.size)
    private val taken = BooleanArray(b.size)

    fun h(key: Any?): Int {
        var i = ((key?.hashCode() ?: 0) and Int.MAX_VALUE) % b.size
        while (true) {
            if (!taken[i]) {
                taken[i] = true
                return i.inv()
            }
            if (b[i] == key) return i
            i = (i + 1) % b.size
        }
    }
}
