package crypto

/** A map whose values are removed, dropped or set by key. */
class IntKeyMap {
    private val map = HashMap<Any?, Any?>()

    fun remove(key: Any?): Any? = map.remove(key)

    fun discard(key: Any?) {
        map.remove(key)
    }

    fun set(key: Any?, value: Any?) {
        map[key] = value
    }
}
