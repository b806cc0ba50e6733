package immutable

/** A frozen list backed by a copy of its elements. */
class RegularFrozenList<E>(elements: List<E>) : FrozenList<E>() {
    private val items = ArrayList(elements)

    override val size: Int
        get() = items.size

    override fun get(index: Int): E = items[index]

    companion object {
        @JvmField
        val EMPTY: FrozenList<Nothing> = RegularFrozenList(emptyList())
    }
}
