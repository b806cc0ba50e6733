package Q0

/** The scope map of one callback: the callback [a] and the set of changed values [g]. */
class t_2(@JvmField val a: Function1<Any?, Any?>) {
    @JvmField val g = ChangedSet()

    /** A set kept as metadata words ([a], one byte per slot, below 128 when taken) and elements ([b]). */
    class ChangedSet {
        @JvmField var a = LongArray(2) { EMPTY }
        @JvmField var b = arrayOfNulls<Any?>(16)

        /** Clears the set. */
        fun e() {
            a.fill(EMPTY)
            b.fill(null)
        }
    }

    companion object {
        const val EMPTY = -9187201950435737472L
    }
}
