package b0

/** A growable list; [g] appends. */
class M_2<T>(capacity: Int) {
    @JvmField val list = ArrayList<T>(capacity)

    fun g(element: T) {
        list.add(element)
    }
}
