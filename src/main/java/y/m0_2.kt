package y

/**
 * A camera capture session: the surfaces it holds ([k]) are released once when it closes; [u] is
 * told when it has closed; [b] holds the sessions being made.
 */
class m0_2(@JvmField val b: Registry, @JvmField val u: CloseListener) {
    @JvmField val a = Any()
    @JvmField var k: List<Any?>? = null

    fun interface CloseListener {
        fun j()
    }

    /** The sessions being made, in the order they were made, under the lock [b]. */
    class Registry {
        @JvmField val b = Any()
        @JvmField val e: LinkedHashSet<Any?> = LinkedHashSet()

        fun o(): ArrayList<Any?> = synchronized(b) { ArrayList(e) }
    }
}
