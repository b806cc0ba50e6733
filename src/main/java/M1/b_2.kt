package M1

/** Holds an offset state ([c]) and the mapper ([a]) of offsets. */
class b_2(@JvmField val a: Mapper, @JvmField val c: Any?) {
    fun interface Mapper {
        fun b(offset: Long): Any?
    }
}
