package semantics

/** A node's semantics: values by key. */
class SemanticsConfig : SemanticsReceiver {
    @JvmField val values = LinkedHashMap<SemanticsKey<*>, Any?>()

    fun <T> set(key: SemanticsKey<T>, value: T) {
        values[key] = value
    }

    operator fun get(key: SemanticsKey<*>): Any? = values[key]
}
