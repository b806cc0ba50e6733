package Q0

/** A mutable snapshot state. */
class p_2(@Volatile override var value: Any?, private val policy: G0.X0_2) : G0.g0_2 {
    override fun b(): Any? = policy
}
