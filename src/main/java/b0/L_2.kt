package b0

/** A mutable map; [l] puts a value under a key. */
class L_2 {
    @JvmField val map = LinkedHashMap<Any?, Any?>()

    fun l(key: Any?, value: Any?) {
        map[key] = value
    }
}
