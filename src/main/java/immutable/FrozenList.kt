package immutable

/** A list that is not changed after it is made. */
abstract class FrozenList<E> : AbstractList<E>() {
    companion object {
        @JvmStatic
        fun <E> of(element: E): FrozenList<E> = RegularFrozenList(listOf(element))
    }
}
