package w4

/** Provides a value. */
interface t_2 {
    fun j(): Any
}
