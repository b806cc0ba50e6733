package collect

/** A list that does not change once built. */
class FixedList(items: List<Any?>) : AbstractList<Any?>() {
    private val items = ArrayList(items)

    override val size: Int
        get() = items.size

    override fun get(index: Int): Any? = items[index]

    /** Collects the items of a [FixedList]. */
    class Builder {
        private val items = ArrayList<Any?>()

        fun add(item: Any?): Builder {
            items.add(item)
            return this
        }

        fun build(): FixedList = FixedList(items)
    }
}
