package nodes

/** A node holding its properties by key. */
open class ModifierNode : ChildScope {
    val values = LinkedHashMap<Any, Any?>()

    fun set(key: Any, value: Any?) {
        values[key] = value
    }
}
