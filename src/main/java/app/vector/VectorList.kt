package app.vector

/** A list view of a node vector. */
class VectorList(private val items: List<Any?>) {
    val size: Int
        get() = items.size

    fun get(index: Int): Any? = items[index]
}
