package app.tree

import java.util.WeakHashMap

/** Values provided per owner and key; resolve reads them and release drops an owner's values. */
object Dispatcher {
    private val values = WeakHashMap<Any, MutableMap<Any, Any?>>()

    @JvmStatic
    @Synchronized
    fun provide(owner: Any, key: Any, value: Any?) {
        values.getOrPut(owner) { HashMap() }[key] = value
    }

    @JvmStatic
    @Synchronized
    fun resolve(owner: Any, key: Any): Any? = values[owner]?.get(key)

    @JvmStatic
    @Synchronized
    fun release(owner: Any) {
        values.remove(owner)
    }
}
