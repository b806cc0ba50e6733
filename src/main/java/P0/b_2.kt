package P0

/** An element ([d] its value) handed to its owner's [Owner.m]. */
class b_2(@JvmField val a: Owner, @JvmField val d: Any?) {
    fun interface Owner {
        fun m(element: b_2, value: Any): Any?
    }
}
