package immutable

object ArrayUtils {
    /** A frozen copy of [items]. */
    @JvmStatic
    fun <E> copyOf(items: List<E>): FrozenList<E> = RegularFrozenList(ArrayList(items))
}
