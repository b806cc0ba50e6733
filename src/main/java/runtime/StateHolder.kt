package runtime

/** Keeps the saved state of entries by key. */
class StateHolder {
    @JvmField val saved = HashMap<Any?, Any?>()

    fun save(key: Any?) {
        saved[key] = key
    }
}
