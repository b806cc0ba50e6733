package b0

/** A mutable set; [d] adds an element. */
class T_2 {
    @JvmField val set = LinkedHashSet<Any?>()

    fun d(element: Any?): Boolean = set.add(element)
}
