package util

/** A map that drops its least recently used entry once it holds more than [capacity]. */
class LruMap(private val capacity: Int) : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > capacity
}
