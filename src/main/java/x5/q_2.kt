package x5

/** Builds a model loader. */
interface q_2 {
    fun k(factory: v_2): p_2
}
