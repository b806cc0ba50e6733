package c1

/** A painter: [l] its clip layer, [n] and [w] whether it clips, [c] draws it into a scope. */
abstract class b_2 {
    @JvmField var l: Any? = null
    @JvmField var n: Boolean = false
    @JvmField var w: Boolean = false

    abstract fun c(scope: b1.e_2)
}
