package A1

/** A node that dispatches its positioned callback: [g] is the pending layout, [a] runs the callback. */
abstract class c_2 {
    @JvmField var g: Any? = null

    abstract fun a()
}
