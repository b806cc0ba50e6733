package W0

/** A node that keeps its layer state in [q]. */
open class b_2 {
    @JvmField var q: i_2? = null
}
