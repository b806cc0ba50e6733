package io.flutter.plugin.platform

/** Keeps arrays for reuse: [d] lends one of at least a size, [h] takes it back. */
class c_2 {
    private val pool = ArrayList<Any>()

    @Synchronized
    fun d(type: Class<*>, size: Int): Any {
        val index = pool.indexOfFirst { it.javaClass == type && java.lang.reflect.Array.getLength(it) >= size }
        return if (index >= 0) pool.removeAt(index) else java.lang.reflect.Array.newInstance(type.componentType, size)
    }

    @Synchronized
    fun h(array: Any) {
        pool.add(array)
    }
}
